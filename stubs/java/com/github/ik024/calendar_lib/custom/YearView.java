// Replacement for calendar_lib's YearView: a small working calendar of the current year. It draws the
// 12 months (3 across, 4 down; each a title row, a weekday row and 6 week rows of day cells), colours
// each event date's cell with its item's name under the day, and reports a tapped day to the listener.
package com.github.ik024.calendar_lib.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.ik024.calendar_lib.DaftarItem;
import com.github.ik024.calendar_lib.listeners.YearViewClickListeners;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YearView extends View {
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private final int[] first = new int[12], days = new int[12];
    private final String[] names = new DateFormatSymbols().getShortMonths();
    private final Map<Integer, String> marks = new HashMap<>();
    private final List<Date> eventDates = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private YearViewClickListeners listener;

    public YearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int m = 0; m < 12; m++) {
            c.set(year, m, 1);
            first[m] = c.get(Calendar.DAY_OF_WEEK) - 1;
            days[m] = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void registerYearViewClickListener(YearViewClickListeners listener) {
        this.listener = listener;
    }

    // Marks the dates of the current year; items.get(i) labels dates.get(i).
    public void setEventList(List<Date> dates, List<DaftarItem> items) {
        marks.clear();
        eventDates.clear();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < dates.size(); i++) {
            c.setTime(dates.get(i));
            if (c.get(Calendar.YEAR) != year) continue;
            eventDates.add(dates.get(i));
            marks.put(c.get(Calendar.MONTH) * 32 + c.get(Calendar.DAY_OF_MONTH), i < items.size() ? items.get(i).getNamaItem() : "");
        }
        invalidate();
    }

    public List<Date> getEventDates() {
        return eventDates;
    }

    public void performDayClick(int month, int day) {
        if (listener != null) listener.dateClicked(year, month, day);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(w, resolveSize(w * 32 / 21, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 21f, ch = getHeight() / 32f;
        paint.setTextSize(ch * 0.45f);
        for (int m = 0; m < 12; m++) {
            float x0 = m % 3 * 7 * cw, y0 = m / 3 * 8 * ch;
            paint.setColor(Color.BLACK);
            canvas.drawText(names[m] + " " + year, x0 + 3.5f * cw, y0 + 0.7f * ch, paint);
            for (int i = 0; i < 7; i++) canvas.drawText("SMTWTFS".substring(i, i + 1), x0 + (i + 0.5f) * cw, y0 + 1.7f * ch, paint);
            for (int d = 1; d <= days[m]; d++) {
                int o = first[m] + d - 1;
                float x = x0 + o % 7 * cw, y = y0 + (o / 7 + 2) * ch;
                String mark = marks.get(m * 32 + d);
                if (mark != null) {
                    paint.setColor(0xFF3F51B5);
                    canvas.drawRect(x + 1, y + 1, x + cw - 1, y + ch - 1, paint);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(ch * 0.3f);
                    canvas.drawText(mark, x + cw / 2, y + 0.9f * ch, paint);
                    paint.setTextSize(ch * 0.45f);
                } else paint.setColor(Color.DKGRAY);
                canvas.drawText(Integer.toString(d), x + cw / 2, y + 0.55f * ch, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = (int) (e.getX() * 21 / getWidth()), row = (int) (e.getY() * 32 / getHeight());
            if (col < 0 || col > 20 || row < 0 || row > 31) return true;
            int m = row / 8 * 3 + col / 7, d = (row % 8 - 2) * 7 + col % 7 - first[m] + 1;
            if (d >= 1 && d <= days[m]) performDayClick(m, d);
        }
        return true;
    }
}
