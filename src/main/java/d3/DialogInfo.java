package d3;

/**
 * One album folder: its path and name, how many images it holds and the first one (thumbnail).
 */
public final class DialogInfo {
    public final String path;
    public final String folderName;
    public int count;
    public String firstPic;

    public DialogInfo(String path, String folderName) {
        this.path = path;
        this.folderName = folderName;
    }
}
