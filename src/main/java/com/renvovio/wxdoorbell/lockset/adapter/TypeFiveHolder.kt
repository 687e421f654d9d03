/*
 * Wraps the lock-setting type-5 row binding in BaseHolder.
 */
package com.renvovio.wxdoorbell.lockset.adapter

import com.renvovio.wxdoorbell.databinding.ItemLockSetType5Binding

class TypeFiveHolder(binding: ItemLockSetType5Binding): BaseHolder(binding)
