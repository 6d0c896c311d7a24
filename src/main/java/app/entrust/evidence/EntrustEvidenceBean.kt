/*
 * Defines a Room table row describing one piece of evidence, with file details, creation time,
 * location and a hash, all stored as strings.
 */
package app.entrust.evidence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id on insert because autoGenerate is set, so passing 0 lets it pick the next value.
 */
@Entity(tableName = "entrust_evidence_db")
data class EntrustEvidenceBean (
    @PrimaryKey(autoGenerate = true)var id: Int,
    @ColumnInfo(name = "title")var title: String,
    @ColumnInfo(name = "fileLength")var fileLength: String,
    @ColumnInfo(name = "fileSize")var fileSize: String,
    @ColumnInfo(name = "filePath")var filePath: String,
    @ColumnInfo(name = "fileType")var fileType: String,
    @ColumnInfo(name = "createTime")var createTime: String,
    @ColumnInfo(name = "location")var location: String,
    @ColumnInfo(name = "hashCode")var hashCode: String,
    @ColumnInfo(name = "latitudeLongitude")var latitudeLongitude: String
)
