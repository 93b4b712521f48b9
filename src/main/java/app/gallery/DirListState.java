/*
 * Holds a folder list together with the currently selected folder.
 */
package app.gallery;

import java.util.List;

public final class DirListState {
    public DirItem selected;
    public List dirs;
}
