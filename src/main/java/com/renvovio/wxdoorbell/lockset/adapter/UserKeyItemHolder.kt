package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockUserKeyListBinding

/** Holder for one lock user. */
class UserKeyItemHolder(binding: ItemLockUserKeyListBinding) : BaseHolder(binding)
