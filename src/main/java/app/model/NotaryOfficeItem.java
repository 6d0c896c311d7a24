/*
 * Mutable pair of a name and a numeric id with plain accessors. An unset id reads 0 and an unset
 * name reads null.
 */
package app.model;

public class NotaryOfficeItem {
    private String notaryOfficeName;
    private int notaryOfficeId;

    public int getNotaryOfficeId() {
        return notaryOfficeId;
    }

    public String getNotaryOfficeName() {
        return notaryOfficeName;
    }

    public void setNotaryOfficeId(int notarOfficId) {
        this.notaryOfficeId = notarOfficId;
    }

    public void setNotaryOfficeName(String notarOfficeName) {
        this.notaryOfficeName = notarOfficeName;
    }
}
