package app.model;

/**
 * One evidence row changed: either its download state (by list position) or its remark (by
 * evidence id).
 */
public class EvidenceItemUpdateEvent {
    private int position;
    private int downloadState;
    private int id;
    private String remark;

    public EvidenceItemUpdateEvent(int position, int downloadState) {
        this.position = position;
        this.downloadState = downloadState;
    }

    public EvidenceItemUpdateEvent(int id, String remark) {
        this.id = id;
        this.remark = remark;
    }

    public int getPosition() {
        return position;
    }

    public int getDownloadState() {
        return downloadState;
    }

    /** The position, as a key of the adapter's rows. */
    public int getKey() {
        return position;
    }

    /** The download state. */
    public int getValue() {
        return downloadState;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }
}
