// Stand-in for Realm's list adapter (io.realm:android-adapters, not served): a BaseAdapter over the results.
package io.realm;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class RealmBaseAdapter<T> extends BaseAdapter {

    protected List<T> adapterData;

    public RealmBaseAdapter(List<T> data) {
        this.adapterData = data;
    }

    @Override
    public int getCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData == null ? null : adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
