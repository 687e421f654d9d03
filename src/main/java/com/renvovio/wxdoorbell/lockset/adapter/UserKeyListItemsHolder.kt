package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockUserKeyListItemsBinding

/** Holder for one key icon in a lock user row. */
class UserKeyListItemsHolder(binding: ItemLockUserKeyListItemsBinding) : BaseHolder(binding)
