package com.renvovio.wxdoorbell.lockset.room;

import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2;

/**
 * The old plain-Room lock member list (table "dingding_lock_data.db"). Its rows have the same
 * columns as the SQLCipher copy, so LockMemberList.LockMember is LockMemberList2.LockMember.
 */
public class LockMemberList extends LockMemberList2 {
}
