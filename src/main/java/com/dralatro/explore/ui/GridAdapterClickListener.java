/*
 * Removes one picked image from an ImagePickerAdapter and makes sure the add-picture placeholder
 * is in the list. Removing index 1 from a, b, c gives a, c plus the placeholder, while removing
 * index 0 from a, b, placeholder gives b, placeholder.
 */
package com.dralatro.explore.ui;

import cn.dorvemex.biaoge.R;

import android.view.View;

class GridAdapterClickListener implements View.OnClickListener {
    final ImagePickerAdapter adapter;
    final int position;

    GridAdapterClickListener(ImagePickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position < adapter.items.size()) {
            adapter.items.remove(position);
            if (!adapter.items.contains("drawable://" + R.drawable.icon_addpic_unfocused)) {
                adapter.items.add("drawable://" + R.drawable.icon_addpic_unfocused);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
