/*
 * Holds one lock key row; adds nothing beyond BaseHolder.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockKeyListBinding

class KeyItemHolder(binding: ItemLockKeyListBinding) : BaseHolder(binding) {
}
