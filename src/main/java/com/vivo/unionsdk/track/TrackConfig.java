/*
 * Holds tracking settings: an enable flag, the upload cycle and the age after which stored events
 * count as overdue, all times in milliseconds. The getters repair out-of-range values in the field
 * itself, so a bad value given to a setter is replaced by its default on the next read.
 */
package com.vivo.unionsdk.track;

public class TrackConfig {
    private boolean trackEnable = false;
    /**
     * 300000 ms is five minutes.
     */
    private long uploadCycleTime = 300000;
    /**
     * 2592000000 ms is 30 days.
     */
    private long trackOverdueTime = 2592000000L;

    public long getUploadCycleTime() {
        // Values below one minute fall back to the default cycle
        if (this.uploadCycleTime < 60000) {
            this.uploadCycleTime = 300000;
        }
        return this.uploadCycleTime;
    }

    public void setUploadCycleTime(long uploadCycleTime) {
        this.uploadCycleTime = uploadCycleTime;
    }

    public long getTrackOverdueTime() {
        // Zero or negative ages revert to 30 days; because the field is overwritten, toString
        // afterwards shows the default.
        if (this.trackOverdueTime <= 0) {
            this.trackOverdueTime = 2592000000L;
        }
        return this.trackOverdueTime;
    }

    public void setTrackOverdueTime(long overdueTime) {
        this.trackOverdueTime = overdueTime;
    }

    public boolean isTrackEnable() {
        return this.trackEnable;
    }

    public void setTrackEnable(boolean trackEnable) {
        this.trackEnable = trackEnable;
    }

    @Override
    public String toString() {
        return "TrackConfig {\r\n\tmTrackEnable = " + this.trackEnable + "\r\n\tmUploadCycleTime = " + this.uploadCycleTime + "\r\n\tmTrackOverdueTime = " + this.trackOverdueTime + "\r\n}";
    }
}
