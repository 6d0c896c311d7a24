/*
 * Holds one download or evidence record as plain fields with getters and setters. DownloadManager
 * reads the path, name, size, position, resource id, url and related fields from it to log a row
 * and build a download task. Records sort by status, highest first. The setters after toString are
 * aliases that write the same fields under other names, so several names can set one field and the
 * last call wins.
 */
package app.download;

public class FileInfo implements Comparable<FileInfo> {


    private String filePath;            //文件路径
    private String fileName;            //文件名称
    private String fileUrlFormatName;   //文件url后缀名
    private String fileSize;            //文件大小
    private String fileLoc;             //采集位置
    private String llsize;              //采集精准度
    private int type;                   //采集方式【0：手动；1：自动】
    private int mobiletype;             //采集机器类型【0：IOS；1：Android】
    private String fileCreatetime;      //采集时间
    private String fileTime;            //采集时间
    private String fileFormat;          //采集格式 video/auio/image
    private int status = 0;             //状态码【0下载中；1下载完成；2文件被取消； 3文件下载失败】
    private int dataType;               //数据源
    private String reMark;              //来源于sdk
    /**
     * DownloadManager passes this to the DownloadTask constructor as the task's position argument.
     */
    private int position;               //采集点
    /**
     * The key by which DownloadManager and DownloadDao find records and tasks.
     */
    private int resourceId;

    private String completeDate;        //保全完成时间
    private String hashCode;
    private int id;                     //数据库主键
    private int evidenceStatus;         //上证进度,1.上传中 2.上传完成 3.上传失败
    private int times;                  //剩余时间
    private String upLoadFilePath;
    private String certificatePath; //下载证书
    private int fileType;
    private String objectKey;
    private String taskId; //上证任务id
    private String latitudeLongitude;
    private String priKey;
    private String encrypte;
    private int minTime;

    public int getRsaId() {
        return rsaId;
    }

    /**
     * compareTo orders records by this value.
     */
    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public String getUpLoadFilePath() {
        return upLoadFilePath;
    }

    public int getUserId() {
        return userId;
    }

    public void setCertificatePath(String certificatePath) {
        this.certificatePath = certificatePath;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEncrypte(String encrypte) {
        this.encrypte = encrypte;
    }

    public void setEvidenceStatus(int evidenceStatus) {
        this.evidenceStatus = evidenceStatus;
    }

    public void setFileCreatetime(String fileCreatetime) {
        this.fileCreatetime = fileCreatetime;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFileLoc(String fileLoc) {
        this.fileLoc = fileLoc;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileUrlFormatName(String fileUrlFormatName) {
        this.fileUrlFormatName = fileUrlFormatName;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Orders by status in descending order. Example: records with statuses 1, 3 and 0 sort as 3,
     * 1, 0. Equal statuses compare as 0, so a stable sort keeps their input order.
     */
    @Override
    public int compareTo(FileInfo fileInfo) {
        // Different records with the same status compare as equal. A sorted set or map would
        // therefore keep only one record per status.
        if (this.status == fileInfo.getStatus()) {
            return 0;
        } else if (this.status > fileInfo.getStatus()) {
            return -1;
        } else {
            return 1;
        }
    }
    public void setLatitudeLongitude(String latitudeLongitude) {
        this.latitudeLongitude = latitudeLongitude;
    }
    public String getCertificatePath() {
        return certificatePath;
    }

    public void setLlsize(String llsize) {
        this.llsize = llsize;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public int getDataType() {
        return dataType;
    }
        
    public void setMobiletype(int mobiletype) {
        this.mobiletype = mobiletype;
    }

    public String getEncrypte() {
        return encrypte;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }
    public int getEvidenceStatus() {
        return evidenceStatus;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFileCreatetime() {
        return fileCreatetime;
    }
    public void setPriKey(String priKey) {
        this.priKey = priKey;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public String getFileLoc() {
        return fileLoc;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setRsaId(int rsaId) {
        this.rsaId = rsaId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFileSize() {
        return fileSize;
    }


    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFileTime() {
        return fileTime;
    }
    public void setTimes(int times) {
        this.times = times;
    }

    public int getFileType() {
        return fileType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileUrlFormatName() {
        return fileUrlFormatName;
    }

    public void setUpLoadFilePath(String upLoadFilePath) {
        this.upLoadFilePath = upLoadFilePath;
    }

    public String getHashCode() {
        return hashCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public String getLatitudeLongitude() {
        return latitudeLongitude;
    }

    public String getLlsize() {
        return llsize;
    }

    public int getMinTime() {
        return minTime;
    }

    public int getMobiletype() {
        return mobiletype;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public int getPosition() {
        return position;
    }

    public String getPriKey() {
        return priKey;
    }

    public String getReMark() {
        return reMark;
    }

    public int getResourceId() {
        return resourceId;
    }

    private int rsaId;

    private int userId;

    /**
     * Prints only a subset of the fields, the first sixteen plus objectKey. Fields such as url,
     * id, hashCode, priKey and encrypte are left out.
     */
    @Override
    public String toString() {
        return "FileInfo{" +
                "filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileUrlFormatName='" + fileUrlFormatName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileLoc='" + fileLoc + '\'' +
                ", llsize='" + llsize + '\'' +
                ", type=" + type +
                ", mobiletype=" + mobiletype +
                ", fileCreatetime='" + fileCreatetime + '\'' +
                ", fileTime='" + fileTime + '\'' +
                ", fileFormat='" + fileFormat + '\'' +
                ", status=" + status +
                ", dataType=" + dataType +
                ", reMark='" + reMark + '\'' +
                ", position=" + position +
                ", resourceId=" + resourceId +
                ", objectKey='" + objectKey + '\'' +
                '}';
    }

    // The names the capture, list and download screens use for the fields above.

    private String url;                 //云端文件地址（下载源）

    /**
     * DownloadManager.addTask copies this onto the task as its download source.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The evidence's pkValue is its resource id. */
    public void setPkValue(int pkValue) {
        setResourceId(pkValue);
    }

    /**
     * setFileLocation, setAddress and setLocation all write fileLoc. Example: setAddress("A")
     * followed by setLocation("B") leaves fileLoc as "B".
     */
    public void setFileLocation(String location) {
        setFileLoc(location);
    }

    public void setAddress(String address) {
        setFileLoc(address);
    }

    public void setLocation(String location) {
        setFileLoc(location);
    }

    /**
     * Writes latitudeLongitude unchanged.
     */
    public void setLonglat(String latitudeLongitude) {
        setLatitudeLongitude(latitudeLongitude);
    }

    /**
     * Writes encrypte, not hashCode.
     */
    public void setEncryptedHashcode(String encrypted) {
        setEncrypte(encrypted);
    }

    /**
     * Stores the value in minTime as is, with no unit conversion.
     */
    public void setMinutes(int minutes) {
        setMinTime(minutes);
    }

    /**
     * Stores its argument as status unchanged, and getState reads it back, so both use the codes
     * listed on the status field.
     */
    public void setFinished(int status) {
        setStatus(status);
    }

    public int getState() {
        return getStatus();
    }

    /**
     * setUrlFormatName and setSaveName both write fileUrlFormatName.
     */
    public void setUrlFormatName(String name) {
        setFileUrlFormatName(name);
    }

    public void setSaveName(String name) {
        setFileUrlFormatName(name);
    }

    public void setRemarkText(String remark) {
        setReMark(remark);
    }

    /**
     * Writes fileCreatetime, not fileTime.
     */
    public void setFileDate(String date) {
        setFileCreatetime(date);
    }

    /**
     * Writes fileSize. setFileSizeRaw and setFileLLsize instead write llsize, a separate field.
     */
    public void setFileSizeText(String size) {
        setFileSize(size);
    }

    public void setFileSizeRaw(String bytes) {
        setLlsize(bytes);
    }

    public void setFileLLsize(String bytes) {
        setLlsize(bytes);
    }

    /** Where a download resumes. */
    public void setProgress(int progress) {
        // Writes position, the value later handed to DownloadTask.
        setPosition(progress);
    }

    /** The evidence type (50001 photo, ...) of the record. */
    public void setRecordFlag(int flag) {
        // Writes type, as setEvidenceType also does, so a code such as 50001 ends up in type.
        setType(flag);
    }

    public void setEvidenceType(int type) {
        setType(type);
    }

    /** The product the record belongs to. */
    public void setSourceType(int sourceType) {
        // Writes mobiletype, as setProductCode also does.
        setMobiletype(sourceType);
    }

    public void setProductCode(int productCode) {
        setMobiletype(productCode);
    }
}
