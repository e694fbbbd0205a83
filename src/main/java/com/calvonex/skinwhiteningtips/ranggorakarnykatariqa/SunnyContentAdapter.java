/*
 * Feeds a list of strings to a ListView. Each row inflates content_item and shows its string in
 * the Nastaleeq font. The item id is the position itself.
 */
package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class SunnyContentAdapter extends BaseAdapter{
    private List<String> mList;
    private Context mContext;

    /**
     * The list is stored by reference, not copied, so later changes to it show in the adapter.
     */
    public SunnyContentAdapter(Context context, List list){
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call because convertView is not reused; the font is also
        // loaded from assets each time.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.content_item,null);
        AppCompatTextView view = itemView.findViewById(R.id.tvContentItem);
        Typeface type=Typeface.createFromAsset(mContext.getAssets(),"fonts/Nafees Nastaleeq v1.02.ttf");
        view.setTypeface(type);
        view.setText(mList.get(position));
        return itemView;
    }
}
