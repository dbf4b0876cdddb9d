/*
 * An OpenGL ES 2 surface view that sizes itself to an aspect ratio while being measured and routes
 * touches to one stored listener. onMeasure changes the size only when both specs are EXACTLY,
 * choosing a rule by tablet versus phone and by whether mViewAspect still holds its default of 1.
 * setViewAspect changes that ratio and can request a new layout.
 */
package com.app.jagles.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.weight.GLSurfaceViewOrg;

/**
 *Opengl es view. 
 *
 */
public class JAGLSurfaceView extends GLSurfaceViewOrg{
	
	private float mViewAspect = 1.0f;
	private float mSuggestViewAspect = 0.0f;
	
	private View.OnTouchListener mTouchListener;
	
	public JAGLSurfaceView(Context context){
		super(context);
		init();
	}
	
	public JAGLSurfaceView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	
	private void init(){
		//Use opengl es version 2 by default.
		setEGLContextClientVersion(2);
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int wMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		
		int hMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		
		if( wMeasureMode == View.MeasureSpec.EXACTLY && hMeasureMode == View.MeasureSpec.EXACTLY )
		{
			if( mViewAspect == 1.0f )//Default view aspect.
			{
				if( isPad() )//Tablet.
				{
					if (w > h)//horizontal layout.
					{
						// This saves the ratio, so every later measure takes the set-aspect
						// branch.
						mViewAspect = 16f / 9;
						
						// Rounds to the nearest pixel; for example, h=900 gives 1600. If the
						// display is 1280 wide, it becomes 1280 by 720.
						int sw = (int)(h * mViewAspect + 0.5f);
						int maxw = getDisplay().getWidth();
						if( sw > maxw )//Over max width.
						{
							sw = maxw;
							h = (int)( (float)sw / mViewAspect + 0.5f );
						}
						
						if( h > sw )//Over max height.
						{
							h = sw;
						}
						
						setMeasuredDimension( sw, h );   //scale display according to the 16:9 aspect.
					}
				}else{//Mobile phone.
					if ( h > w ) // Portrait mode.
					{
						// Phone portrait with the default ratio gives a square of the given width.
						setMeasuredDimension(w, w);
					}
				}
			}else{//Set view aspect.
				if( isPad() )//Tablet.
				{
					int sw = (int)(h * mViewAspect + 0.5f);
					int maxw = getDisplay().getWidth();
					if( sw > maxw )//Over max width.
					{
						sw = maxw;
						h = (int)( (float)sw / mViewAspect + 0.5f );
					}
					
					setMeasuredDimension( sw, h );
				}else{//Mobile phone.
					if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ){
						// Truncates rather than rounds; for example, w=1080 at 16:9 gives 607.
						setMeasuredDimension(w, (int)((float)w / mViewAspect));
					}else{//Landscape
						setMeasuredDimension(getDisplay().getWidth(), getDisplay().getHeight());
					}
				}
			}
		}
	}
	
	/**
	 *Get video view aspect.
	 */
	public float getViewAspect(){
		return mViewAspect;
	}
	
	/**
	 *Set video view aspect.
	 */
	public boolean setViewAspect(float aspect, boolean... reqLayout){
		// Ratios below 1 and repeats of the current value are refused and return false.
		if( aspect >= 1.0f && this.mViewAspect != aspect )
		{
			this.mViewAspect = aspect;
			
			if( reqLayout.length > 0 && reqLayout[0] )
			{
				requestLayout();
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 *Set suggested video view aspect.
	 */
	public boolean setSuggestViewAspect(float sugAspect, boolean... reqLayout){
		if( sugAspect >= 1.0f && mSuggestViewAspect != sugAspect )
		{
			mSuggestViewAspect = sugAspect;
			
			if( reqLayout.length > 0 && reqLayout[0] )
			{
				requestLayout();
			}
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if( null != mTouchListener )
		{
			// The listener's return value is ignored, so it never consumes the event.
			mTouchListener.onTouch(this, event);
		}
		
		// Claiming ACTION_DOWN makes the view keep getting the rest of the gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
        }
		
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setOnTouchListener(View.OnTouchListener l){
		// Stored instead of passed to super, so onTouchEvent alone calls it.
		mTouchListener = l;
	}
	
	private boolean isPad(){  
	    // True for large and xlarge screen-size classes.
	    return (getResources().getConfiguration().screenLayout  
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;  
	}
	
}
