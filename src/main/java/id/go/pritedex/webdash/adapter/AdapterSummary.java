/*
 * Binds a list of summary items to the rows of a list view, reusing each row's views through a
 * holder kept in the view's tag. For every row, getView fills in the title and value and chooses
 * how to show the date. It then loads the image with Picasso and colours the date red or green by
 * its age in days, which DiffDate computes. ConvertDate and DiffDate both read the date as
 * yyyy-MM-dd, while dates containing "Visitor" or "di" are shown unchanged.
 */
package id.go.pritedex.webdash.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import id.go.pritedex.webdash.R;
import id.go.pritedex.webdash.model.DaftarItemSummary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterSummary extends BaseAdapter {
    /**
     * The list is read directly on every getCount, getItem and getView call, so the row count
     * always matches its current size.
     */
    private final List<DaftarItemSummary> mList;
    private final Context mContext;

    public AdapterSummary(Context mContext, List<DaftarItemSummary> list) {
        this.mContext = mContext;
        this.mList = list;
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
        // The row id is just the position, so an id follows the slot and not the item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A new row is inflated and its views looked up only when there is no recycled view; a
        // recycled view brings its holder back through the tag.
        if(view == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_monitor1, viewGroup, false);
            holder.txtTitle = view.findViewById(R.id.txtTitle);
            holder.txtValue = view.findViewById(R.id.txtValue);
            holder.txtDate = view.findViewById(R.id.txtDate);
            holder.txtSelengkapnya = view.findViewById(R.id.txtSelengkapnya);
            holder.imgSummary = view.findViewById(R.id.imgSummary);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set the text because a recycled row keeps whatever text it showed before;
        // a row titled with the BeritaKegiatan string gets no "more" link.
        if (mList.get(position).getTitle().equals(mContext.getString(R.string.BeritaKegiatan))){
            holder.txtSelengkapnya.setText("");
        }else{
            holder.txtSelengkapnya.setText(R.string.selengkapnya);
        }

        holder.txtTitle.setText(mList.get(position).getTitle());
        holder.txtValue.setText(mList.get(position).getValue());

        // A date string containing "Visitor" or "di" is shown verbatim; any other string is
        // treated as yyyy-MM-dd and prefixed with "Last Update: ".
        if (mList.get(position).getDate().contains("Visitor")) {
            holder.txtDate.setText(mList.get(position).getDate());
        } else if (mList.get(position).getDate().contains("di")) {
            holder.txtDate.setText(mList.get(position).getDate());
        } else {
            String strDate = "Last Update: " + ConvertDate(mList.get(position).getDate());
            holder.txtDate.setText(strDate);
        }


        Picasso.with(mContext)
                .load(mList.get(position).getImage())
                .placeholder(R.drawable.ic_menu_camera)
                .into(holder.imgSummary);

        // DiffDate runs for every row, including the verbatim ones, whose text fails to parse and
        // so counts as today, giving 0 and green. For example, a date 31 days back gives 31 and
        // red, while 30 stays green.
        int diff = DiffDate(mList.get(position).getDate());
        if (diff > 30) {
            holder.txtDate.setTextColor(Color.RED);
        } else {
            holder.txtDate.setTextColor(Color.parseColor("#08a600"));
        }
        return view;
    }

    /**
     * Rewrites yyyy-MM-dd as day, full English month name and year. If parsing fails it returns an
     * empty string, so the row reads just "Last Update: ".
     */
    private String ConvertDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outSimpleDateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
        String hasil = "";

        try {
            hasil = outSimpleDateFormat.format(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return hasil;
    }


    /**
     * Whole days from the given date to now, truncated by integer division. For example, 36 hours
     * ago gives 1 and a future date gives a negative number. An unparsable date leaves
     * dateTerakhir as now.
     */
    private int DiffDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date dateTerakhir = new Date();
        try {
            dateTerakhir = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar current = Calendar.getInstance();
        Calendar update = Calendar.getInstance();
        update.setTime(dateTerakhir);


        long selisih = current.getTimeInMillis() - update.getTimeInMillis();
        return (int) (selisih / (1000 * 60 * 60 * 24));

    }

    /**
     * Caches the row's looked-up views so a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView txtTitle;
        TextView txtValue;
        ImageView imgSummary;
        TextView txtDate;
        TextView txtSelengkapnya;
    }
}
