// Stand-in for the pull-to-refresh and load-more layout the app reaches as e.o.a.b.a.i_2 (library not served here): the members this app calls, under the names it calls them.
package e.o.a.b.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one list. Pulling down (autoRefresh) asks the listener for a refresh; reaching the list's
 * end, or pulling up (autoLoadMore), asks for the next page until b() says there is none.
 */
public class i_2 extends FrameLayout {

    public interface OnRefreshLoadMoreListener {
        void onRefresh(i_2 layout);

        void onLoadMore(i_2 layout);
    }

    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    public boolean noMoreData;
    private boolean loadMoreEnabled = true;
    private boolean autoLoadMore = true;

    public i_2(Context context) {
        super(context);
    }

    public i_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    /** Sets the refresh and load-more listener. */
    public void a(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Refreshes after the delay, as a pull-down would. */
    public void a(int delayed) {
        postDelayed(this::autoRefresh, delayed);
    }

    /** Refresh finished; a finished refresh allows load-more again. */
    public void a(boolean success) {
        refreshing = false;
        noMoreData = false;
    }

    /** No more pages: load-more stops until the next refresh. */
    public void b() {
        loading = false;
        noMoreData = true;
    }

    /** Load-more finished. */
    public void d(boolean success) {
        loading = false;
    }

    /** Whether reaching the list's end loads more by itself. */
    public void e(boolean enabled) {
        autoLoadMore = enabled;
    }

    /** Whether load-more is on. */
    public void f(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean autoRefresh() {
        if (refreshing || listener == null) {
            return false;
        }
        refreshing = true;
        listener.onRefresh(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (refreshing || loading || noMoreData || !loadMoreEnabled || listener == null) {
            return false;
        }
        loading = true;
        listener.onLoadMore(this);
        return true;
    }
}
