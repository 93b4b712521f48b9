/*
 * Folder entry for the folder list. Equality compares names only, so same-named folders with
 * different ids or paths count as equal.
 */
package app.gallery;

public final class DirItem {
    public int id;
    public String name;
    public String path;
    public int type;
    public int count;
    public int sortOrder;


    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DirItem)) {
            return false;
        }
        // Throws when this item's name is null.
        return this.name.equals(((DirItem) o).name);
    }
}
