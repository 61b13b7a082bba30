/*
 * Builds a vertical side index of "#" plus A to Z and turns touches on it into a floating hint
 * letter and a selected slot. It also ties that index to a RecyclerView of brands.
 * buildIndexEntities flattens brands into a list with a header entity before each group, and it
 * fills letterToPosition and the sorted groupPositions. While the list is dragged, scrollListener
 * reads groupPositions to report the header above the first visible row through onPositionChanged.
 * Touch release reports the letter through onLetterChanged, and showLetter selects a letter from
 * outside. Both paths show the hint and schedule it hidden after 1.5 s, and each new schedule
 * cancels the pending one.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IndexEntity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @描述: 索引右侧边栏
 */
public class IndexSideBar {

	/**
	 * Called with the current letter when a touch on the bar ends or is cancelled; when null,
	 * nobody is told.
	 */
	Action1<String> onLetterChanged;
	/**
	 * Called with a list position from scrollListener, only while the user is dragging the list.
	 */
	Action1<Integer> onPositionChanged;

	/**
	 * 显示命中的首字母或汉字的字母
	 */
	WeakReference<TextView> hintView;
	/**
	 * 索引容器
	 **/
	LinearLayout indexContainer;

	/**
	 * 控制索引显示隐藏
	 */
	Subscription hideSubscription;

	/**
	 * 索引的高度
	 */
	int indexBarHeight;

	/**
	 * 索引条目的26个字母加上#号
	 */
	String[] indexLetters;

	/**
	 * Maps each group key, the first character of firstPyChar, to the index of its header in the
	 * list returned by buildIndexEntities; the same map object is cleared and refilled on each
	 * call.
	 */
	public ArrayMap<String, Integer> letterToPosition;
	/**
	 * The header positions from letterToPosition, in ascending order; the search in scrollListener
	 * depends on that order.
	 */
	public ArrayList<Integer> groupPositions;

	public void setOnLetterChangedListener(final Action1<String> onLetterChanged) {
		this.onLetterChanged = onLetterChanged;
	}

	public void setOnPositionChangedListener(final Action1<Integer> onPositionChanged) {
		this.onPositionChanged = onPositionChanged;
	}

	/**
	 * Builds the 27 letter views at once, so any children already in the container are replaced.
	 */
	public IndexSideBar(TextView hintView, LinearLayout indexContainer) {
		this.hintView = new WeakReference<>(hintView);
		this.indexContainer = indexContainer;
		buildIndexBar(indexContainer);
	}

	/**
	 * Hiding uses GONE, so the hint takes no layout space while hidden.
	 */
	void setHintVisible(boolean visible) {
		if (unwrap(hintView) != null){
			unwrap(hintView).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Dereferences the weak reference, or returns null when it is gone
	 */
	public <T> T unwrap(final WeakReference<T> reference) {
		return (reference == null || reference.get() == null) ? null : reference.get();
	}

	/**
	 * 1.5s后隐藏提示的字母
	 */
	private void scheduleHide() {
		// Cancels any pending hide so only the latest one fires; a run of touches keeps the hint
		// up until 1.5 s after the last one.
		if (hideSubscription != null && !hideSubscription.isUnsubscribed())
			hideSubscription.unsubscribe();
		hideSubscription = RxTasks.runDelayedOnMain(1500L, HideIndexBarAction.of(this));
	}

	public void showLetter(String letter) {
		// "A" to "Z" map to children 1 to 26, because child 0 is "#". "#" gives '#' - 'A' + 1 =
		// -29, which matches no child, so nothing gets selected. An empty string throws.
		int i = letter.charAt(0) - 'A' + 1;
		// Only the matching child is marked selected; the other children keep their state.
		setLetterSelected(i, true);

		if (unwrap(hintView) != null){
			unwrap(hintView).setText(letter);
			unwrap(hintView).setVisibility(View.VISIBLE);
		}
		scheduleHide();
	}

	void setLetterSelected(int childIndex, boolean selected) {
		// At most one child is touched; an index outside 0 to childCount - 1 changes nothing.
		// RxView.selected returns an action that calls setSelected on that view.
		for (int i = 0, len = indexContainer.getChildCount(); i < len; ++i) {
			if (i == childIndex) {
				com.jakewharton.rxbinding.view.RxView.selected(indexContainer.getChildAt(i)).call(selected);
				break;
			}
		}
	}

	/**
	 * touchY, touchIndex and letter persist across the events of a gesture. letter keeps the last
	 * valid letter while the finger is above or below the bar, and it is "" before the first one.
	 */
	private final View.OnTouchListener touchListener = new View.OnTouchListener() {

		float touchY;
		int touchIndex;

		String letter = "";

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The height is read on the first touch, because it is 0 before layout, and it is kept
			// afterwards.
			if (indexBarHeight <= 0)
				indexBarHeight = indexContainer.getMeasuredHeight();

			switch (android.support.v4.view.MotionEventCompat.getActionMasked(event)) {
				case MotionEvent.ACTION_DOWN:
					setHintVisible(true);
					touchY = event.getY(0);
					// Slot height comes from integer division: a 540 px bar / 27 letters = 20 px,
					// so touchY 45 gives 45 / 20 = 2, which is "B".
					touchIndex = (int) (touchY / (indexBarHeight / indexLetters.length));
					if (touchIndex >= 0 && touchIndex < indexLetters.length)
						letter = indexLetters[touchIndex];

					unwrap(hintView).setText(letter);
					// Only presses the slot. Slots pressed earlier in the gesture stay pressed
					// until release, when resetPressed clears them all.
					setChildPressed(touchIndex, (ViewGroup) v);
					break;
				case MotionEvent.ACTION_MOVE:
					touchY = event.getY(0);
					touchIndex = (int) (touchY / (indexBarHeight / indexLetters.length));
					if (touchIndex >= 0 && touchIndex < indexLetters.length)
						letter = indexLetters[touchIndex];

					unwrap(hintView).setText(letter);
					setChildPressed(touchIndex, (ViewGroup) v);
					break;

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					event.getY(0);
					// Clears the previous selection unless it is the slot under the last move.
					if (selectedIndex != -1 && selectedIndex != touchIndex)
						indexContainer.getChildAt(selectedIndex).setSelected(false);
					// findChildAt also updates selectedIndex. If the release lands outside every
					// child, no child is selected and selectedIndex keeps its old value.
					View child = findChildAt(event.getX(0), event.getY(0));
					if (child != null)
						child.setSelected(true);

					resetPressed((ViewGroup) v);
					// The listener is called even when letter is still "", which happens when no
					// valid slot was ever hit.
					notifyLetter(letter);
					scheduleHide();
				// UP and CANCEL fall through into default, which only breaks.
				default:
					break;
			}
			// Returning true consumes the gesture, so the container keeps receiving the MOVE and
			// UP events.
			return true;
		}
	};

	/**
	 * Index of the child selected at the last release; only findChildAt sets it, and it starts at
	 * 0.
	 */
	int selectedIndex;

	/**
	 * Hit test with strict bounds, so a point exactly on a child's edge counts as outside. The
	 * first visible child that contains the point wins.
	 */
	private View findChildAt(float x, float y) {
		View child = null;
		int count = indexContainer.getChildCount();

		for (int i = 0; i < count; i++) {
			child = indexContainer.getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				int left = child.getLeft();
				int top = child.getTop();
				if (left < x && (left + child.getWidth()) > x && top < y && (child.getHeight() + top) > y) {
					selectedIndex = i;
					return child;
				}
			}
		}
		return null;
	}

	private void notifyLetter(String letter) {
		if (onLetterChanged != null)
			onLetterChanged.call(letter);
	}

	/**
	 * Clears the pressed state on every child, visible or not.
	 */
	void resetPressed(ViewGroup container) {
		for (int i = 0, len = container.getChildCount(); i < len; ++i) {
			container.getChildAt(i).setPressed(false);
		}
	}

	/**
	 * Presses only a visible child within range that is not already pressed.
	 */
	private void setChildPressed(int dest, ViewGroup container) {
		int count = container.getChildCount();
		if (dest >= 0 && dest < count) {
			View child = container.getChildAt(dest);
			if (child.getVisibility() == View.VISIBLE && !child.isPressed())
				child.setPressed(true);
		}
	}

	/**
	 * Public so the owning screen can attach it to its RecyclerView. Positions are reported only
	 * in the dragging state; settling after a fling and idle are ignored.
	 */
	public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		int scrollState;
		LinearLayoutManager layoutManager;

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);

			scrollState = newState;
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			if (scrollState != RecyclerView.SCROLL_STATE_SETTLING
					&& scrollState != RecyclerView.SCROLL_STATE_IDLE) {
				if (layoutManager == null)
					layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

				int position = layoutManager.findFirstVisibleItemPosition();
				// Replaces the first visible position with the nearest header before it. With
				// groups [0, 3, 7], first visible 5 ends with index 3. First visible 3 is itself a
				// header, so the loop breaks at once and 3 is kept. When no header precedes the
				// position, index stays -1 and the position is kept.
				if (!CollectionUtils.isEmpty(groupPositions)){
					// 取位置之前最近的分组索引
					int index = -1;
					for (Integer groupPosition : groupPositions){
						if (groupPositions.contains(position))
							break;
						if (groupPosition < position)
							index = groupPosition;
						else
							break;
					}

					if (index == -1){
						index = position;
					}

					position = index;
				}

				if (onPositionChanged != null)
					onPositionChanged.call(position);
			}
		}
	};

	/**
	 * Removes the old children so repeated calls do not stack letters. A null container does
	 * nothing and leaves indexLetters unset.
	 */
	public void buildIndexBar(LinearLayout llLetters) {
		if (llLetters != null) {
			if (llLetters.getChildCount() > 0) {
				llLetters.removeAllViews();
			}

			// create the index buttons for showing and selecting
			indexLetters = new String[27];
			indexLetters[0] = "#";
			for (int i = 1, size = indexLetters.length; i < size; ++i) {
				indexLetters[i] = Character.toString((char) (i + 'A' - 1));
			}

			llLetters.setOrientation(LinearLayout.VERTICAL);

			for (String letter : indexLetters) {
				TextView view = createLetterView();
				view.setText(letter);
				llLetters.addView(view);
			}
			// The listener is on the container, not on the letters, so event Y is measured from
			// the container's top.
			llLetters.setOnTouchListener(touchListener);
		}
	}

	/**
	 * 构建显示索引字母对应的实体列表
	 */
	public List<IndexEntity> buildIndexEntities(List<IrBaseBrand> datas) {
		// Order matters: a header is added only the first time a key appears, so input should
		// already be grouped by key. For example, [A1, A2, B1] gives [header A, A1, A2, header B,
		// B1] and {A: 0, B: 3}.
		List<IndexEntity> resultList = new ArrayList<IndexEntity>();

		if (letterToPosition == null)
			letterToPosition = new ArrayMap<>();
		else if (letterToPosition.size() > 0)
			letterToPosition.clear();

		if (!CollectionUtils.isEmpty(datas)) {
			for (ListIterator<IrBaseBrand> iterator = datas.listIterator(); iterator.hasNext(); ) {
				IndexEntity ie = new IndexEntity();
				IrBaseBrand sec = iterator.next();
				String name = sec.brandName;
				ie.setName(name);

				String firstName = sec.firstPyChar;
				// An empty firstPyChar is only logged; the brand is still added.
				if (TextUtils.isEmpty(firstName)){
					System.out.println("IrBaseBrand's " + name + "firstPyChar wae empty##");
				}
				ie.setFirstName(firstName);

				String firstIndex = firstName;
				// The group key is the first character; a null or empty firstPyChar is used
				// unchanged as its own key.
				if (firstIndex != null && firstIndex.length() >= 1) {
					firstIndex = firstIndex.substring(0, 1);
				}

				if (!letterToPosition.containsKey(firstIndex)) {
					// 索引
					IndexEntity indexEntity = new IndexEntity();
					indexEntity.setName(firstIndex);
					indexEntity.setFirstName(firstIndex);
					indexEntity.setType(1);

					// The header's position is the list size just before the header is added.
					letterToPosition.put(firstIndex, resultList.size());
					resultList.add(indexEntity);
				}

				resultList.add(ie);
			}

			if (groupPositions == null)
				groupPositions = new ArrayList<>();
			else
				groupPositions.clear();
			// Map values do not come back in list order, so they are copied and then sorted.
			for (Integer integer : letterToPosition.values()){
				groupPositions.add(integer);
			}
			Collections.sort(groupPositions);
		}

		return resultList;
	}

	/**
	 * A 20 dp square, centred, black-text slot built from the context held by BaseContext.
	 */
	private TextView createLetterView() {
		Context context = BaseContext.getContext();
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		int width = DensityUtils.dp2px(context, 20f);
		int height = DensityUtils.dp2px(context, 20f);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		view.setTextColor(Color.BLACK);
		// setBackground exists only from API 16; older devices use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			view.setBackground(createLetterBackground());
		else
			view.setBackgroundDrawable(createLetterBackground());
		view.setLayoutParams(layoutParams);
		return view;
	}

	/**
	 * StateListDrawable uses the first entry whose states match. So pressed wins over selected
	 * when both are set, and the empty state set must come last as the catch-all. Each state gets
	 * its own GradientDrawable.
	 */
	private StateListDrawable createLetterBackground() {
		StateListDrawable drawable = new StateListDrawable();
		//配置pressed的状态颜色
		GradientDrawable dr = new GradientDrawable();
		dr.setColor(0xFFC8C8C8);
		dr.setShape(GradientDrawable.OVAL);
		drawable.addState(new int[]{android.R.attr.state_pressed}, dr);
		//配置selected的状态颜色
		dr = new GradientDrawable();
		dr.setColor(0xFF009688);
		dr.setShape(GradientDrawable.OVAL);
		drawable.addState(new int[]{android.R.attr.state_selected}, dr);
		//配置默认的状态颜色
		drawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));
		return drawable;
	}

}
