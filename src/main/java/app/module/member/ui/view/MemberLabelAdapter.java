/*
 * Feeds a list of label strings to a FlowLayout tag view, inflating one TextView per label.
 */
package app.module.member.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.suke.member.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The member's labels as tags.
 */
public class MemberLabelAdapter extends TagAdapter<String> {

    public final Context context;

    public MemberLabelAdapter(Context context, List<String> labels) {
        super(labels);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String label) {
        // Inflated against parent with attachToRoot false, so layout params come from the flow
        // layout while it adds the view itself; item_member_label must have a TextView as its root
        // or this cast fails.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_member_label, parent, false);
        view.setText(label);
        return view;
    }
}
