/*
 * Holds the list footer row showing loading or end text.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemCustomListviewFooterViewBinding

class FootHolder(binding: ItemCustomListviewFooterViewBinding) : BaseHolder(binding) {
}
