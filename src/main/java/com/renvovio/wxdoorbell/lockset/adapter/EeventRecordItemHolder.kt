/*
 * Holds one lock event record row, adding nothing to BaseHolder.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockEventRecordListBinding

class EeventRecordItemHolder(binding: ItemLockEventRecordListBinding) : BaseHolder(binding) {
}
