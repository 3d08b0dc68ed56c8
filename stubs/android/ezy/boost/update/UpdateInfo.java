// A plain stand-in for the app-update library's UpdateInfo: what a parser says about the latest version.
package ezy.boost.update;

public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isAutoInstall;
    public boolean isForce;
    public boolean isIgnorable;
    public boolean isSilent;
    public String updateContent;
    public String versionName;
    public String url;
    public String md5;
    public int versionCode;
    public long size;
}
