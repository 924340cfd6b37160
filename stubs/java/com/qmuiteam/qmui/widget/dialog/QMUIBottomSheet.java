// Stand-in for QMUI's QMUIBottomSheet (library not served here): a list of choices at the bottom of
// the screen; a click tells the listener the item's position and tag.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub shows the sheet as a plain dialog window pinned to the bottom of the screen, without
 * the slide-up and slide-down animations that the library's QMUIBottomSheet plays.
 */
public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class BottomListSheetBuilder {
        private final Context context;
        /** the items, in order */
        public final List<BottomSheetListItemData> c = new ArrayList<>();
        /** told which item was clicked */
        public OnSheetItemClickListener k;

        public BottomListSheetBuilder(Context context) {
            this.context = context;
        }

        /** build */
        public QMUIBottomSheet a() {
            QMUIBottomSheet sheet = new QMUIBottomSheet(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < c.size(); i++) {
                BottomSheetListItemData item = c.get(i);
                TextView row = new TextView(context);
                row.setText(item.text);
                row.setTextSize(16);
                row.setTextColor(Color.BLACK);
                row.setGravity(Gravity.CENTER);
                row.setPadding(pad, pad, pad, pad);
                int position = i;
                row.setOnClickListener(v -> {
                    if (k != null) {
                        k.onClick(sheet, v, position, item.tag);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            sheet.setContentView(list);
            Window window = sheet.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return sheet;
        }

        public static class BottomSheetListItemData {
            final String text;
            final String tag;

            public BottomSheetListItemData(String text, String tag) {
                this.text = text;
                this.tag = tag;
            }
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }
    }
}
