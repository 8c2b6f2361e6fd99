package callback;

import android.view.View;

/**
 * A view click listener that tells a binding which of its click sources was clicked.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface ClickHandlerListener {
        void onClick(int sourceId);
    }

    private final ClickHandlerListener listener;
    private final int sourceId;

    public ClickHandler(ClickHandlerListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId);
    }
}
