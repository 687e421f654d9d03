package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockUserKeyDetailListBinding

/** Holder for one key of a lock user. */
class UserKeyDetailItemHolder(binding: ItemLockUserKeyDetailListBinding) : BaseHolder(binding)
