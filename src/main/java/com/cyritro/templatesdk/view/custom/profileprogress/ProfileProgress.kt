/*
 * Shows how complete a user's profile is, as a progress image plus a study row and an interest
 * row. The constructor inflates the layout into the card itself, and the view getters look up
 * children in it. configureScreen works out a percentage from which lists in the user info are
 * present, marks each present row as done through markOptionAsCompleted, and picks the progress
 * image from that percentage.
 */
package com.cyritro.templatesdk.view.custom.profileprogress

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo
import android.view.View

class ProfileProgress @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyle:Int = 0) : CardView(context, attrs, defStyle) {

	private var progressTask = 50
	private var hasStudys = false
	private var hasInterests = false

	/**
	 * Each getter calls findViewById on every access, so it only finds a view after the init block
	 * has inflated the layout.
	 */
	private val iv_progress get() = findViewById<ImageView>(R.id.iv_progress)
	private val iv_add_interests get() = findViewById<ImageView>(R.id.iv_add_interests)
	private val iv_study get() = findViewById<ImageView>(R.id.iv_study)
	private val iv_back_interest get() = findViewById<ImageView>(R.id.iv_back_interest)
	private val iv_back_study get() = findViewById<ImageView>(R.id.iv_back_study)
	private val tv_add_interests get() = findViewById<TextView>(R.id.tv_add_interests)
	private val tv_add_study get() = findViewById<TextView>(R.id.tv_add_study)
	private val cl_studys get() = findViewById<View>(R.id.cl_studys)
	private val cl_interests get() = findViewById<View>(R.id.cl_interests)

	init {
		val inflater = LayoutInflater.from(context)
		// attachToRoot is true, so the layout's views become children of this card.
		inflater.inflate(R.layout.template_view_profile_progress, this, true)
	}

	/**
	 * Example: studies non-empty and interests empty gives 50 + 25 = 75, so the progress_75_new
	 * image is shown and only the study row is marked done.
	 */
	fun configureScreen(userInfo: UserInfo, colorComplete: Int){
		progressTask = 50
		// A null list counts the same as an empty one.
		hasStudys = !userInfo.cardInfo.studies.isNullOrEmpty()
		hasInterests = !userInfo.interest.isNullOrEmpty()
		if(hasStudys){
			// Removing the click listener stops a completed row from reacting to taps.
			cl_studys.setOnClickListener(null)
			markOptionAsCompleted(false, colorComplete)
			progressTask += 25
		}
		if (hasInterests){
			cl_interests.setOnClickListener(null)
			markOptionAsCompleted(true, colorComplete)
			progressTask += 25
		}
		// With both lists present the value is 100, which matches no branch, so the image that was
		// set before stays in place.
		when(progressTask){
			25 -> iv_progress.setImageDrawable(ResourcesCompat.getDrawable(resources,R.drawable.progress_25_new,null))
			50 -> iv_progress.setImageDrawable(ResourcesCompat.getDrawable(resources,R.drawable.progress_50_new,null))
			75 -> iv_progress.setImageDrawable(ResourcesCompat.getDrawable(resources,R.drawable.progress_75_new,null))
		}
		// These run for both rows whether or not they were completed, so every row's text and icon
		// take colorComplete.
		tv_add_interests.setTextColor(colorComplete)
		tv_add_study.setTextColor(colorComplete)
		ImageViewCompat.setImageTintList(iv_add_interests,ColorStateList.valueOf(colorComplete))
		ImageViewCompat.setImageTintList(iv_study,ColorStateList.valueOf(colorComplete))
	}

	/**
	 * true selects the interest row and false the study row. The row's text is colored, its
	 * background is multiplied by the color, its icon is swapped for group_2 and tinted, and the
	 * whole row is drawn at half opacity.
	 */
	private fun markOptionAsCompleted(isInterest: Boolean, color: Int) {
		if(isInterest){
			tv_add_interests.setTextColor(color)
			iv_back_interest.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
			iv_add_interests.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.group_2))
			ImageViewCompat.setImageTintList(iv_add_interests,ColorStateList.valueOf(color))
			cl_interests.alpha = .5f
		}else{
			tv_add_study.setTextColor(color)
			iv_back_study.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
			iv_study.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.group_2))
			ImageViewCompat.setImageTintList(iv_study,ColorStateList.valueOf(color))
			cl_studys.alpha = .5f
		}
	}
}
