/*
 * Holds the empty or loading placeholder row; adds nothing to BaseHolder.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockSetEmptyBinding

class EmptyHolder(binding: ItemLockSetEmptyBinding) : BaseHolder(binding) {
}
