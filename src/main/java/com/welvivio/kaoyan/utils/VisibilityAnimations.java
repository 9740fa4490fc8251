/*
 * Static helpers that animate a view in or out and set its visibility when the animation starts or
 * ends. Showing makes the view VISIBLE before it moves, while hiding sets it GONE in the end
 * listener after clearAnimation. Each view animation uses fillAfter to hold its final frame until
 * that listener runs. translateWithVisibility instead uses a property animator that moves one view
 * and hides another.
 */
package com.welvivio.kaoyan.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 显示隐藏动画
 * 
 **/
public class VisibilityAnimations {

	/**
	 * Picks direction and end visibility; a null state matches neither branch in the helpers
	 * below.
	 */
	public enum AnimationState
	{
		STATE_SHOW,
		STATE_HIDDEN
	}
	
	
	/**
	 * 
	 * 功能：横向位移动画，仅限于GroupView(不含TextView)
	 * 
	 * @param group
	 *            将要进行动画控制的容器
	 * @param state
	 *            控制的状态
	 * @param time
	 *            执行的动画时间
	 * 
	 */
	public static void slideHorizontal(final ViewGroup group, final AnimationState state, long time)
	{
		float fromX = 0f;
		float toX = 0f;

		// Offsets are in multiples of the group's own width: showing slides from one full width to
		// the left into place, and hiding slides out to the left.
		if (state == AnimationState.STATE_SHOW) {
			group.setVisibility(View.VISIBLE);
			fromX = -1f;
			toX = 0f;
		}
		else if (state == AnimationState.STATE_HIDDEN) {
			fromX = 0f;
			toX = -1f;
		}
		Animation animation =
			new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromX, TranslateAnimation.RELATIVE_TO_SELF,
				toX, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(time);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The held final frame is cleared first, then the group is hidden only when the
				// state is STATE_HIDDEN.
				group.clearAnimation();
				if (state == AnimationState.STATE_HIDDEN) {
					group.setVisibility(View.GONE);
				}
			}

		});
		group.setAnimation(animation);
		animation.start();
	}

	
	/**
	 * 功能：横向位移动画，仅限于TextView组件
	 * @param textView
	 *            将要进行动画控制的文本
	 * @param state
	 *            控制的状态
	 * @param time
	 *            执行的动画时间
	 */
	public static void slideTextHorizontal(final TextView textView, AnimationState state, long time)
	{
		float fromX = 0f;
		float toX = 0f;

		// Offsets are in multiples of the parent's width, so showing moves the text from the
		// parent's right edge right across and off the left, like a ticker.
		if (state == AnimationState.STATE_SHOW) {
			textView.setVisibility(View.VISIBLE);
			fromX = 1f;
			toX = -1f;

		}
		else if (state == AnimationState.STATE_HIDDEN) {
			fromX = 0f;
			toX = -1f;
		}
		TranslateAnimation animation =
			new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, fromX, TranslateAnimation.RELATIVE_TO_PARENT,
				toX, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(time);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		animation.setInterpolator(new LinearInterpolator());
		// When an animation is already attached, the new one waits one full duration before it
		// starts.
		if(textView.getAnimation() != null)
		{
			animation.setStartOffset(time);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				textView.clearAnimation();
				// The text ends GONE for either state, because showing also carries it out of
				// view.
				textView.setVisibility(View.GONE);
			}
		});
		textView.setAnimation(animation);
		animation.start();
	}

	
	/**
	 * 功能：渐隐渐现动画,仅限于GroupView(不包含TextView)
	 * 
	 * @param view
	 *            将要进行动画控制的容器
	 * @param state
	 *            控制的状态
	 * @param time
	 *            执行的动画时间
	 */
	public static void fadeGroup(final ViewGroup view, final AnimationState state, long time)
	{
		// The defaults describe a fade out from opaque to transparent, which the STATE_HIDDEN
		// branch keeps.
		float fromAlpha = 1f;
		float toAlpha = 0f;

		if (state == AnimationState.STATE_SHOW) {
			view.setVisibility(View.VISIBLE);
			toAlpha = 1f;
			fromAlpha = 0f;
		}
		else if (state == AnimationState.STATE_HIDDEN) {
			// hidden when the fade ends
		}
		else {
			// Only a null state reaches this branch, which gives an alpha of 0 to 0, leaving the
			// view invisible for the whole animation.
			fromAlpha = 0f;
		}
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(time);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.clearAnimation();
				if (state == AnimationState.STATE_HIDDEN) {
					view.setVisibility(View.GONE);
				}
			}
		});
		view.setAnimation(animation);
		animation.start();
	}
	
	
	/**
	 * Same fade as fadeGroup, for any View rather than only containers.
	 */
	public static void fadeView(final View view, final AnimationState state, long time)
	{
		float fromAlpha = 1f;
		float toAlpha = 0f;

		if (state == AnimationState.STATE_SHOW) {
			view.setVisibility(View.VISIBLE);
			toAlpha = 1f;
			fromAlpha = 0f;
		}
		else if (state == AnimationState.STATE_HIDDEN) {
			// hidden when the fade ends
		}
		else {
			fromAlpha = 0f;
		}
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(time);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.clearAnimation();
				if (state == AnimationState.STATE_HIDDEN) {
					view.setVisibility(View.GONE);
				}
			}
		});
		view.setAnimation(animation);
		animation.start();
	}
	
	
	/**
	 * 功能：纵向位移动画
	 * 
	 * @param group
	 *            将要进行动画控制的容器
	 * @param state
	 *            控制的状态
	 * @param time
	 *            执行的动画时间
	 * @param isUpSlide
	 *            动画位移方向
	 */
	public static void slideVertical(final ViewGroup group, final AnimationState state, long time, boolean isUpSlide)
	{
		float fromY = 0f;
		float toY = 0f;

		if (state == AnimationState.STATE_SHOW) {
			// With isUpSlide true, the group enters from one own height above its place and hides
			// by moving up, otherwise it enters from below and hides downward.
			fromY = isUpSlide ? -1f : 1f;
			group.setVisibility(View.VISIBLE);
			toY = 0f;
		}
		else if (state == AnimationState.STATE_HIDDEN) {
			fromY = 0f;
			toY = isUpSlide ? -1f : 1f;
		}
		TranslateAnimation t =
			new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY);
		t.setDuration(time);
		t.setFillEnabled(true);
		t.setFillAfter(true);
		t.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				group.clearAnimation();
				if (state == AnimationState.STATE_HIDDEN) {
					group.setVisibility(View.GONE);
				}
			}
		});
		group.setAnimation(t);
		t.start();
	}
	
	
	
	/**
	 * 水平方向平移动画
	 * @param view
	 *            执行平移的视图
	 * @param animed
	 *            随动画显示或隐藏的视图
	 * @param isRight
	 *            1 滑入并显示，2 滑出后隐藏，其他值立即移出
	 */
	public static void translateWithVisibility(View view, final View animed, final int isRight)
	{
		if(view == null || animed == null)
		{
			return;
		}
		
		if(isRight == 1)
		{
			animed.setVisibility(View.VISIBLE);
		}
		
		AnimatorSet animSet = new AnimatorSet();// 组合动画的类
		// Mode 1 slides from 200 px right to its place over 700 ms, mode 2 slides 200 px right
		// over 700 ms, and any other value jumps straight to 200 px with a zero duration.
		if(isRight == 1)
		animSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", 200.0f, 0 ).setDuration(700));
		else if(isRight == 2)
			animSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", 0, 200.0f ).setDuration(700));
		else 
			animSet.playTogether(ObjectAnimator.ofFloat(view, "translationX", 0, 200.0f ).setDuration(0));
		animSet.start(); // 开始执行动画
		// Only mode 2 hides the animed view, once the slide out ends.
		animSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationEnd(Animator paramAnimator) {
				if(isRight == 2)
				{
					animed.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationCancel(Animator paramAnimator) {
				
			}

			@Override
			public void onAnimationRepeat(Animator paramAnimator) {

				
			}

			@Override
			public void onAnimationStart(Animator paramAnimator) {

				
			}
		});
	}
	
	
}
