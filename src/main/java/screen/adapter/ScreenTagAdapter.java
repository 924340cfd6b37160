/*
 * Gives the flow layout's TagAdapter one TextView per screen element, inflated from the tag layout
 * and showing the element's title. The flow layout calls onSelected and unSelected as checks
 * change, and these swap the background and text colour between the checked and normal styles.
 * setSelectedPositions passes positions to setSelectedList, which presets the tags to be drawn
 * checked.
 */
package screen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.R;
import com.common.entry.screen.ScreenElement;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Filter tags: one text tag per element, drawn checked or normal.
 */
public class ScreenTagAdapter extends TagAdapter<ScreenElement> {

    public final Context context;

    public ScreenTagAdapter(Context context, List<ScreenElement> elements) {
        super(elements);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ScreenElement element) {
        // The inflate takes parent for layout params but does not attach, because the flow layout
        // adds the returned view itself; the layout's root must be a TextView or the cast fails.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_screen_tag, parent, false);
        view.setText(element.getTitle());
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        view.setBackgroundResource(R.drawable.bg_flow_checked_tag);
        ((TextView) view).setTextColor(context.getResources().getColor(R.color.flow_tag_checked_text));
    }

    @Override
    public void unSelected(int position, View view) {
        view.setBackgroundResource(R.drawable.bg_flow_normal_tag);
        ((TextView) view).setTextColor(context.getResources().getColor(R.color.flow_tag_normal_text));
    }

    public void setSelectedPositions(int[] positions) {
        setSelectedList(positions);
    }
}
