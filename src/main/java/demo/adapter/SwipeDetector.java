package demo.adapter;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import xplo.app.utils.DbgUtils;

/**
 * Records the direction of the last swipe; callers read it through swipeDetected() and
 * getAction().
 */
public class SwipeDetector implements View.OnTouchListener {

    private final String TAG = DbgUtils.getClassTag(SwipeDetector.class.getSimpleName());

    public static enum Action {
	LR, // Left to Right
	RL, // Right to Left
	TB, // Top to bottom
	BT, // Bottom to Top
	None // when no action was detected
    }


    /**
     * Threshold in pixels, because getX and getY report pixels. A move must exceed it on one axis.
     */
    private static final int MIN_DISTANCE = 100;
    private float downX, downY, upX, upY;
    private Action mSwipeDetected = Action.None;

    public boolean swipeDetected() {
	return mSwipeDetected != Action.None;
    }

    public Action getAction() {
	return mSwipeDetected;
    }	
    @Override
    public boolean onTouch(View v, MotionEvent event) {
	Log.d(TAG, "onTouch");
	boolean consume = false;
	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN: {
	    downX = event.getX();
	    downY = event.getY();
	    mSwipeDetected = Action.None;
	    // Not consuming ACTION_DOWN so to let other view get event if it's not a swipe
	    break;
	    
	}
	case MotionEvent.ACTION_MOVE: {

	    // Horizontal is tested first, so a move of 150 across and 300 down counts as a horizontal
	    // swipe.
	    upX = event.getX();
	    upY = event.getY();
	    
	    // Start minus current: a press at 300 now at 150 gives 150, which counts as right to left.
	    float deltaX = downX - upX;
	    float deltaY = downY - upY;

	    // swipe horizontal?
	    if (Math.abs(deltaX) > MIN_DISTANCE) {
		// left or right
		if (deltaX < 0) { 
		    Log.d(TAG, "Swipe Left to Right");
		    consume = true;
		    mSwipeDetected = Action.LR;
		    break;
		}
		if (deltaX > 0) {
		    Log.d(TAG, "Swipe Right to Left");
		    consume = true;
		    mSwipeDetected = Action.RL;
		    break;
		}
	    } else
		// swipe vertical?
		if (Math.abs(deltaY) > MIN_DISTANCE) {
		    // top or down
		    if (deltaY < 0) { 
			Log.d(TAG, "Swipe Top to Bottom");
			mSwipeDetected = Action.TB;
			break;
		    }
		    if (deltaY > 0) { 
			Log.d(TAG, "Swipe Bottom to Top");
			mSwipeDetected = Action.BT;
			break;
		    }
		}
	    // Reached only below the threshold. Vertical swipes leave through break and return false;
	    // horizontal ones return true.
	    return true;
	}

	}
	return consume;
    }
    
}
