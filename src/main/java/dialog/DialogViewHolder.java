/*
 * Caches the child views of one inflated dialog root by id, so repeated lookups skip findViewById.
 */
package dialog;

import android.util.SparseArray;
import android.view.View;

/** The dialog's root view and its children, looked up once by id. */
public final class DialogViewHolder {
    public final SparseArray<View> views = new SparseArray<>();
    public final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int id) {
        // SparseArray returns null both for an absent key and for a stored null, so an id that is
        // not in the layout is searched again on every call and returns null.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        // Throws a NullPointerException when id is not found under convertView.
        getView(id).setOnClickListener(listener);
    }
}
