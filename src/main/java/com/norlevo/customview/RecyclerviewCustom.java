/*
 * A FrameLayout wrapper that inflates a layout holding a swipe-to-refresh container, a content
 * area with a RecyclerView and a load-result view, and forwards their events to one
 * OnRecyclerViewCustomListener. Two XML attributes decide at construction whether pull-to-refresh
 * is enabled and whether the load-more scroll listener is attached. Callers then pick a vertical
 * or grid layout manager. Load-more fires when the user scrolls down while the last item is
 * visible. animationShowContent fades the content in and hides the load-result view as the fade
 * starts.
 */
package com.norlevo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norlevo.hd.R;

public class RecyclerviewCustom extends FrameLayout {

	/**
	 * Both flags default to false and are read from XML only by the two constructors that receive
	 * an AttributeSet. isLoadmore can also change later through setIsLoadMore.
	 */
	private boolean isSwipeRefress =false;
	private boolean isLoadmore = false;
	private Context mcontext;
	private OnRecyclerViewCustomListener mListenerEvent;
	public ViewResultLoad viewResultLoad;
    private LinearLayout linearContent;
	public RecyclerView recyclerView;
	public SwipeRefreshLayout swipe;
	/**
	 * Re-read from the RecyclerView on every qualifying scroll, so it follows whichever manager is
	 * current.
	 */
	private LinearLayoutManager mLayoutManager;
	public RecyclerviewCustom(Context context) {
		super(context);
		this.mcontext = context;
		initView();
	}

	public RecyclerviewCustom(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.mcontext = context;
		initAttribute(attrs);
		initView();
	}
	public RecyclerviewCustom(Context context,AttributeSet attrs , int defStyle ){
		super(context,attrs,defStyle);
		this.mcontext = context;
		initAttribute(attrs);
		initView();
	}
	/**
	 * The finally block recycles the TypedArray even if a read throws, as the platform requires
	 * after obtainStyledAttributes.
	 */
	private void initAttribute(AttributeSet attrs){
		TypedArray typedArray =  mcontext.getTheme().obtainStyledAttributes(attrs,
				R.styleable.Recyclerview_custom,0,0);
		try{
			isSwipeRefress =  typedArray.getBoolean(R.styleable.Recyclerview_custom_swipeRefresh, false);
			isLoadmore = typedArray.getBoolean(R.styleable.Recyclerview_custom_useLoadMore,false);
		}finally {
			typedArray.recycle();
		}
	}
	private void initView(){
		// In the layout editor nothing is inflated, so recyclerView, swipe and viewResultLoad stay
		// null there.
		if(!isInEditMode()){
			final View view = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_custom,this);
			linearContent = (LinearLayout) view.findViewById(R.id.recyclerview_custome_linear_content);
			recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_custome_rclview);
			initSwipRefress(view);
			// Load-more set from XML hooks up here, before any layout manager exists; the listener
			// reads the manager when the list scrolls.
			if(isLoadmore){
				initLoadmore();
			}
			initViewLoadResult(view);
		}
	}
	/**
	 * set Vertical recyclerview
	 */
	public void setVerticalScroll(){
		final LinearLayoutManager manager =
				new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(manager);
	}
	/**
	 * set grid scroll
	 */
	public void setGridScroll(int numbcolum , int marin){
		// The margin goes on all four sides of each item. With 8, two neighbouring cells end up 16
		// apart while the outer edge gets 8.
		recyclerView.addItemDecoration(new MarginRecyclerView(getContext(),marin));
		recyclerView.setHasFixedSize(true);
		final GridLayoutManager manager = new GridLayoutManager(getContext(), numbcolum);
		recyclerView.setLayoutManager(manager);
	}
	public void setListenerEventRecyclerViewCustom(OnRecyclerViewCustomListener listen){
		this.mListenerEvent = listen;
	}
	public interface OnRecyclerViewCustomListener {
		void onRefressSwipe();
		void onLoadMore();
		void onDisConnectClick();
	}
	public void initViewLoadResult(View view){
		viewResultLoad = (ViewResultLoad) view.findViewById(R.id.view_result_load);
		viewResultLoad.setListenerClick(new ViewResultLoad.InterfaceNetworkListener() {
			@Override
			public void onclickNetwork() {
				if(mListenerEvent!=null){
					mListenerEvent.onDisConnectClick();
				}
			}
		});
	}
	private void initSwipRefress(View view){
		swipe = (SwipeRefreshLayout) view.findViewById(R.id.recyclerview_custome_swiperefress);
		swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(mListenerEvent!=null){
					mListenerEvent.onRefressSwipe();
				}
			}
		});
		// The refresh listener is attached either way; disabling the layout only stops the user
		// from pulling.
		if(!isSwipeRefress){

			swipe.setEnabled(false);
		}
	}
	/**
	 * The listener reads the layout manager on each scroll, so it may be set before or after this
	 * call; a manager other than a LinearLayoutManager (or GridLayoutManager) throws
	 * ClassCastException. Each call adds one more scroll listener.
	 */
	public void initLoadmore(){
		final RecyclerView.OnScrollListener onScrollListener
				= new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				// Only downward scrolls of more than 20 pixels in one callback count, so small
				// moves and upward scrolls never trigger loading. isLoadmore is checked here at
				// scroll time, so setIsLoadMore(false) silences a listener that is already
				// attached.
				if(dy>20){
					if(isLoadmore){
						mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
						if(mLayoutManager!=null){
							final int totalItem =mLayoutManager.getItemCount();
							final int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
							// With 30 items, onLoadMore fires once position 29 is visible. It
							// fires again on each further qualifying scroll while that item stays
							// visible, so the listener may be called repeatedly.
							if(lastVisibleItem==totalItem-1){
								if(mListenerEvent!=null){
									mListenerEvent.onLoadMore();
								}
							}
						}
					}
				}

			}
		};
		if(recyclerView!=null){
			// A null manager casts to null here, and the scroll callback skips work until one is
			// set.
			mLayoutManager	= (LinearLayoutManager) this.recyclerView.getLayoutManager();
			this.recyclerView.addOnScrollListener(onScrollListener);
		}

	}
	public void setIsLoadMore(boolean status){
		isLoadmore = status;
	}
	/**
	 * show content when animation finish
	 */
	public void animationShowContent(){
		if(linearContent!=null){
			// viewResultLoad was found in initView, so outside edit mode it is non-null by the
			// time the animation callbacks run.
			final Animation anim = AnimationUtils.loadAnimation(mcontext, R.anim.fadein100);
			linearContent.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					viewResultLoad.hideAll();
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// The content is made VISIBLE only when the fade ends; until then its
					// visibility is whatever the layout or earlier code left.
					linearContent.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * An inner class, so it can only be created through a RecyclerviewCustom instance, as
	 * setGridScroll does.
	 */
	public class MarginRecyclerView extends RecyclerView.ItemDecoration {

		private int margin;

		public MarginRecyclerView(Context context, int mar) {
			margin = mar;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(margin, margin, margin, margin);

		}
	}
}
