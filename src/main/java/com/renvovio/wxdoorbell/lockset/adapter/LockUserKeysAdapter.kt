/*
 * Lists lock users, each with an avatar, a display name and a horizontal strip of that user's
 * keys, followed by a footer row, or a single placeholder row when there are no users. setData
 * copies the users in and marks data as loaded. When a count pair is given, it decides whether
 * more can be fetched by comparing against the total number of keys across all users. Taps and
 * long presses on a user row go to a LockUserListener. The footer here only shows or hides its
 * spinner and requests nothing.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClicks
import app.lock.LockUserListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding
import com.renvovio.wxdoorbell.databinding.ItemLockSetEmptyBinding
import com.renvovio.wxdoorbell.databinding.ItemLockUserKeyListBinding
import com.renvovio.wxdoorbell.lockset.pojo.LockUserVo
import resources.AppContext

class LockUserKeysAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var users: MutableList<LockUserVo> = mutableListOf()

    /**
     * Reassigned on every bind of a user row, so it refers only to the strip adapter of the most
     * recently bound user.
     */
    private lateinit var adapter: LockUserKeyListItemsAdapter

    /**
     * Sums the nested key lists, e.g. users with 4, 5 and 3 keys give 12; setData compares against
     * this total, not the user count.
     */
    fun countKeys(): Int {
        return users.sumOf {
            it.lockUserKeys.size
        }
    }

    private var canLoadMore = false
    private var dataLoaded = false



    override fun getItemCount(): Int {
        return users.size + 1
    }

    /**
     * Position 0 is the placeholder when the list is empty; otherwise index users.size is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (users.isEmpty()) {
            typeEmpty
        } else if (position == users.size) {
            typeFooter
        } else {
            typeUser
        }
    }

    fun setData(datas: MutableList<LockUserVo>, pair: Pair<UShort, UShort>?) {

        users.clear()
        users.addAll(datas)
        dataLoaded = true

        // A null pair leaves canLoadMore as the previous call set it, so a refresh without counts
        // keeps the old footer state.
        if (pair != null) {
            if (pair.first <= pair.second) {
                canLoadMore = false
            } else {
                // For example, (30, 10) with 12 keys held gives true; (30, 10) with 30 keys, or
                // any pair whose first value is not above the second, gives false.
                canLoadMore = pair.first.toInt() > countKeys()
            }
        }

        notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseHolder) {
            val binding = holder.binding
            if (binding is ItemLockUserKeyListBinding) {
                val vo = users.get(position)
                var name: String? = ""
                // The default title is the user label plus the id padded to three digits, e.g.
                // userId 5 gives the label followed by "-005"; non-empty remarks from serverData
                // replace it below.
                name =
                    AppContext.getString(R.string.KeyManagerViewLanguage14) + "-" + String.format(
                        "%03d",
                        vo.userId.toInt()
                    )
                if (null != vo.serverData) {
                    vo.serverData?.let {
                        // Every branch sets the icon, so a recycled row never keeps a previous
                        // user's avatar.
                        if (TextUtils.isEmpty(it.avatarUrl)) {
                            binding.iconView.setImageResource(R.mipmap.default_head)
                        } else {
                            // Glide loads the URL circle-cropped and shows the default head while
                            // loading and when the load fails.
                            Glide.with(holder.itemView.context).load(it.avatarUrl)
                                .apply(
                                    RequestOptions.bitmapTransform(CircleCrop())
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                ).placeholder(R.mipmap.default_head)
                                .error(R.mipmap.default_head)
                                .into(binding.iconView)
                        }
                        if (!TextUtils.isEmpty(it.remarks)) {
                            name = it.remarks
                        }
                    }
                } else {
                    binding.iconView.setImageResource(R.mipmap.default_head)
                }

                val keys = vo.lockUserKeys

                // A new strip adapter is built on each bind because the key list belongs to this
                // user; the horizontal layout manager is also replaced each time.
                adapter = LockUserKeyListItemsAdapter(keys)
                binding.listView.setLayoutManager(
                    LinearLayoutManager(
                        holder.itemView.context, LinearLayoutManager.HORIZONTAL, false
                    )
                )
                binding.listView.setAdapter(adapter)


                binding.titleView.text = name
                // The lambdas capture name after the remarks override, so the listener gets the
                // same title shown in titleView; the position is read at tap time.
                ViewClicks.clicks(binding.root).subscribe {

                    listener?.onUserInfo(holder.absoluteAdapterPosition, vo, name)

                }

                binding.root.setOnLongClickListener {
                    // The user id is narrowed to Short for the listener.
                    listener?.onUserResult(holder.absoluteAdapterPosition, vo.userId.toShort(), name)
                    true
                }

            } else if (binding is ItemCustomListviewFooterViewBinding) {

                // Shows the spinner while more data is expected, otherwise the end-of-list text;
                // no load is triggered from here.
                if(canLoadMore){
                    binding.llLoading.visibility = View.VISIBLE
                    binding.llNormal.visibility = View.GONE
                }else{
                    binding.llLoading.visibility = View.GONE
                    binding.llNormal.visibility = View.VISIBLE
                    binding.text.text = AppContext.getString(R.string.NewUILanguage151)
                }

            } else if (binding is ItemLockSetEmptyBinding) {
                // Before the first setData, the placeholder shows loading; after it, the
                // empty-state layout.
                if(!dataLoaded){
                    binding.emptyLayout.visibility = View.GONE
                    binding.loadingView.visibility = View.VISIBLE
                }else{
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeEmpty) {
            val binding =
                ItemLockSetEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            EmptyHolder(binding)
        } else if (viewType == typeFooter) {
            val binding = ItemCustomListviewFooterViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FootHolder(binding)
        } else {
            val binding = ItemLockUserKeyListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            UserKeyItemHolder(binding)
        }
    }

    var listener: LockUserListener? = null

    fun setMListener(listener: LockUserListener?) {

        this.listener = listener

    }

    /**
     * Plain vals rather than constants; LockUserKeyDetailAdapter also reads them for its view
     * types.
     */
    companion object {
        val typeEmpty = 0

        val typeFooter = 1
        val typeUser = 2
    }
}
