/*
 * Models a JSON reply with a Status string and a Data list of version records, each giving a
 * current version name and number and a force-update version name and number. Gson maps each field
 * by its @SerializedName key, and the keys mix styles (Version_InfoId beside current_version_no),
 * so each key must be copied exactly.
 */
package Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionInfo {

    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no Data key, so getData can return null rather than an empty
     * list.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so outside Gson an instance needs an enclosing VersionInfo, as in
     * info.new Datum().
     */
    public class Datum {

        @SerializedName("Version_InfoId")
        @Expose
        private String versionInfoId;
        @SerializedName("current_version_name")
        @Expose
        private String currentVersionName;
        /**
         * Version numbers arrive as strings; comparing them with String.compareTo would put "10"
         * before "9", so numeric checks need parsing first.
         */
        @SerializedName("current_version_no")
        @Expose
        private String currentVersionNo;
        @SerializedName("force_update_version_name")
        @Expose
        private String forceUpdateVersionName;
        @SerializedName("force_update_version_no")
        @Expose
        private String forceUpdateVersionNo;

        public String getVersionInfoId() {
            return versionInfoId;
        }

        public void setVersionInfoId(String versionInfoId) {
            this.versionInfoId = versionInfoId;
        }

        public String getCurrentVersionName() {
            return currentVersionName;
        }

        public void setCurrentVersionName(String currentVersionName) {
            this.currentVersionName = currentVersionName;
        }

        public String getCurrentVersionNo() {
            return currentVersionNo;
        }

        public void setCurrentVersionNo(String currentVersionNo) {
            this.currentVersionNo = currentVersionNo;
        }

        public String getForceUpdateVersionName() {
            return forceUpdateVersionName;
        }

        public void setForceUpdateVersionName(String forceUpdateVersionName) {
            this.forceUpdateVersionName = forceUpdateVersionName;
        }

        public String getForceUpdateVersionNo() {
            return forceUpdateVersionNo;
        }

        public void setForceUpdateVersionNo(String forceUpdateVersionNo) {
            this.forceUpdateVersionNo = forceUpdateVersionNo;
        }

    }

}
