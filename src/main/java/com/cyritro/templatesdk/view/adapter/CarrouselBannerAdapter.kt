/*
 * Binds a list of Banner items into RecyclerView rows that show each banner's name and image, and
 * reports image taps to a CarrouselBanner.OnItemClickListener. onCreateViewHolder inflates the
 * row, onBindViewHolder fills it from arrayList by position, and getItemCount reads the size of
 * the same list, so that list must not change without notifying the adapter.
 */
package com.cyritro.templatesdk.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.Banner
import com.cyritro.templatesdk.view.custom.carrousel.CarrouselBanner

class CarrouselBannerAdapter(
    private val context: Context,
    private var arrayList: ArrayList<Banner>,
    private val listener: CarrouselBanner.OnItemClickListener
) : RecyclerView.Adapter<CarrouselBannerAdapter.MyViewHolder>() {

    /**
     * Looks up the name and image views once per inflated row, so every later bind reuses them.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_banner_name)
        var ivBannerImage: ImageView = itemView.findViewById(R.id.banner_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val retorno: View =
            LayoutInflater.from(context).inflate(R.layout.template_banner_item, parent, false)
        return MyViewHolder(retorno)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val banner = arrayList[position]
        holder.tvName.text = banner.name
        // Glide skips its memory cache for this load and decodes at the image's full source size
        // in ARGB_8888, which favours image quality over memory use.
        Glide.with(context)
            .load(banner.image)
            .skipMemoryCache(true)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .format(DecodeFormat.PREFER_ARGB_8888).into(holder.ivBannerImage)

        // The listener is replaced on every bind, so a recycled row reports the banner it
        // currently shows.
        holder.ivBannerImage.setOnClickListener {
            listener.onItemClick(banner)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
