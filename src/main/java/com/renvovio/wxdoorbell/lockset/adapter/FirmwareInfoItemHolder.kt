/*
 * Holds one firmware information row; adds nothing to BaseHolder.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemFirmwareInfoItemsBinding

class FirmwareInfoItemHolder(binding: ItemFirmwareInfoItemsBinding) : BaseHolder(binding) {
}
