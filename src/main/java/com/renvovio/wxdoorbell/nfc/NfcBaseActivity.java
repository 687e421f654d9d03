/*
 * Gives activities a way to write a byte array to a MIFARE Classic card when one is tapped.
 * initNfc must run first: it fetches the adapter and builds the pending intent and filters that
 * onResume and onPause use to enable and disable foreground dispatch. startWriteCard arms a write
 * by storing the data, after checking that the device has NFC and that it is switched on.
 * onNewIntent then authenticates each sector in turn, rewrites key A in sectors that needed a
 * fallback key, and copies the data into data blocks 16 bytes at a time. Subclasses learn the
 * outcome through onStartWrite, onWriteSuccess and onWriteFailed.
 */
package com.renvovio.wxdoorbell.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.provider.Settings;

import com.renvovio.api.IVIEWSAVAPIs;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.view.BaseActivity;

import java.io.IOException;
import java.util.Arrays;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.media.AppUtils;

import resources.AppContext;

public abstract class NfcBaseActivity extends BaseActivity {
    /**
     * onNewIntent writes only while this is true and clears it only on success, so after a failure
     * the write stays armed for another tap.
     */
    public boolean isWritingCard = false;
    /**
     * Bytes to write, placed 16 per block from the first writable block onward.
     */
    public byte[] sendData = null;
    private IntentFilter[] mFilters;
    private String[][] mTechLists;
    private PendingIntent mPendingIntent;
    private NfcAdapter mAdapter;
    public abstract void onWriteFailed(int errorCode);
    public abstract void onWriteSuccess();
    public abstract void onStartWrite(boolean success);
    /**
     * Makes initNfc run once; a later call keeps the first adapter and dispatch setup.
     */
    private boolean nfcInited = false;
    public boolean hasNFC() {
        return mAdapter != null;
    }

    public void initNfc() {

        if (nfcInited) {
            return;
        }
        nfcInited = true;
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        // Without an adapter, the filters and pending intent stay null, and onResume and onPause
        // skip dispatch.
        if (mAdapter == null) return;
        Intent intent = new Intent(this, getClass());
        // Targeting this activity's own class with SINGLE_TOP delivers the tag to onNewIntent of
        // the running instance instead of starting a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The intent must be mutable because the system adds the tag extras to it when
        // dispatching.
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent
                .FLAG_MUTABLE);
        IntentFilter filter;
        filter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);

        try {
            // Accepts every MIME type; the tech list is what limits dispatch to MIFARE Classic
            // tags.
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new RuntimeException("fail", e);
        }
        mFilters = new IntentFilter[]{
                filter,
        };
        // 只处理 MifareClassic 标签
        mTechLists = new String[][]{new String[]{MifareClassic.class.getName()}};

    }

    /**
     * Requires a non-null adapter, so callers check hasNFC first, as startWriteCard does.
     */
    public boolean isNFCEnabled() {
        return mAdapter.isEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Other intent actions, and any tag that arrives while no write is armed, are ignored.
        if(isWritingCard && sendData != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            MifareClassic mfc = MifareClassic.get(nfcTag);
            byte[] mfcId = nfcTag.getId();

            try {
                mfc.connect();

                // Factory default key: six 0xFF bytes.
                byte[] defaultPass = new byte[]{-1,-1, -1, -1, -1, -1};

                byte[] cryptoA = IVIEWSAVAPIs.nfcCrypto(mfcId);
                // The second key input is the tag id with one 0x08 byte appended; for example, a
                // 4-byte id gives a 5-byte input.
                byte[] cmdKeyB = new byte[mfcId.length+1];
                System.arraycopy(mfcId,0, cmdKeyB, 0, mfcId.length);
                cmdKeyB[cmdKeyB.length-1] = 0x08;
                byte[] cryptoB = IVIEWSAVAPIs.nfcCrypto(cmdKeyB);

                int mSectorCount = mfc.getSectorCount();

                // After the loop, this holds the result for the last sector tried, which selects
                // the outcome branch below.
                boolean isAuth = false;
                int index = 0;
                byte[] buf = new byte[16];
                for (int i=0; i<mSectorCount; i++) {
                    // Stops once all the data is placed, leaving later sectors untouched.
                    if(index>=sendData.length)
                        break;

                    isAuth = mfc.authenticateSectorWithKeyA(i, cryptoA);
                    boolean isAll0xFF = false;
                    // Tries the derived key A first, then the default key, then the second derived
                    // key, each used as key A. A sector that accepts none of them ends the whole
                    // loop.
                    if (!isAuth) {
                        isAll0xFF = true;
                        isAuth = mfc.authenticateSectorWithKeyA(i, defaultPass);
                        if (!isAuth) {
                            isAuth = mfc.authenticateSectorWithKeyA(i, cryptoB);
                            if (!isAuth) {
                                break;
                            }
                        }
                    }

                    // 恢复扇区尾块中的 KeyA
                    if (isAll0xFF) {
                        // Runs after either fallback key succeeds: it replaces the first 6 bytes
                        // of the trailer, which hold key A, with cryptoA and writes back the rest
                        // of the block as read, so later taps pass on the first attempt.
                        int bCount = mfc.getBlockCountInSector(i);
                        int bIndex = mfc.sectorToBlock(i) + (bCount - 1);
                        byte[] extraData = mfc.readBlock(bIndex);
                        System.arraycopy(cryptoA, 0, extraData, 0, 6);
                        mfc.writeBlock(bIndex, extraData);
                    }
                    // Always true at this point, since a sector that fails authentication has
                    // already broken out of the loop.
                    if(isAuth) {
                        int bCount = mfc.getBlockCountInSector(i);
                        // 第一个扇区的第一个块是厂商块
                        // 不能被修改
                        int bIndex = (i==0?1:0);
                        // The last block of each sector is the trailer and is skipped. In a
                        // 4-block sector this writes blocks 0 to 2, or blocks 1 to 2 in sector 0.
                        for (;bIndex<bCount - 1; bIndex++) {
                            if(index>=sendData.length)
                                break;
                            // Converts the sector-relative index into an absolute block number.
                            int gB = mfc.sectorToBlock(i) + bIndex;
                            Arrays.fill(buf, (byte) 0);
                            // Each block takes up to 16 bytes starting at index, and a shorter
                            // final chunk is padded with zeros.
                            System.arraycopy(sendData,index, buf, 0, Math.min(16, sendData.length - index));
                            // For example, 20 bytes of data fill one block, then 4 bytes plus 12
                            // zeros fill the next, leaving index at 32.
                            index+=16;
                            mfc.writeBlock(gB, buf);
                        }
                    }
                }

                // Success needs every byte placed. Empty data never enters the loop, so isAuth
                // stays false and the result is -2. -2 is also reported when a sector fails
                // authentication after earlier blocks were already written. -1 means the last
                // authentication succeeded but nothing was written, and -3 means the sectors ran
                // out before all the data was placed.
                if(isAuth) {
                    if(index>0 && index>=sendData.length) {
                        App.showToast(AppContext.getString(R.string.NewUILanguage310));
                        isWritingCard = false;
                        onWriteSuccess();
                    } else if (index==0) {
                        App.showToast(AppContext.getString(R.string.NewUILanguage311));
                        onWriteFailed(-1);
                    } else {
                        App.showToast(AppContext.getString(R.string.NewUILanguage312));
                        onWriteFailed(-3);
                    }
                } else {
                    App.showToast(AppContext.getString(R.string.NewUILanguage311));
                    onWriteFailed(-2);
                }

            } catch (IOException e) {
                // Any I/O error, including the card leaving the field, reports -4; blocks already
                // written stay written.
                e.printStackTrace();


                App.showToast(AppContext.getString(R.string.NewUILanguage313));
                onWriteFailed(-4);

            } finally {
                try {
                    mfc.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            try {
                // Dispatch has to be turned off while paused, because foreground dispatch is only
                // allowed for a resumed activity.
                mAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while NFC is off; coming back from the NFC settings resumes the activity, which
        // enables dispatch at that point.
        if (mAdapter != null && mAdapter.isEnabled()) {
            try {
                mAdapter.enableForegroundDispatch(this, mPendingIntent, mFilters,mTechLists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 开启NFC对话框
     */
    public void showNFCOpenDialog() {//开启NFC对话框

        // Only the confirm action has a listener, and it opens the system NFC settings screen.
        new XPopup.Builder(NfcBaseActivity.this)
                .asConfirm(AppContext.getString(R.string.NewUILanguage306),
                        null,
                        AppContext.getString(R.string.ConfigViewLanguage12),
                        AppContext.getString(R.string.NewUILanguage307),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);//进入系统的NFC设置界面
                                startActivity(intent);
                            }
                        }, null, false, R.layout.custom_xpopup_center_confirm).show();

    }


    public void startWriteCard(byte[] cId) {
        // A call while a write is already armed cancels it and reports onStartWrite(false), so
        // repeated calls toggle the write on and off.
        if(!isWritingCard) {
            if(!hasNFC()) {
                isWritingCard = false;
                App.showToast(AppContext.getString(R.string.NewUILanguage304));
                onStartWrite(false);
                return;
            }

            if(!isNFCEnabled()) {
                isWritingCard = false;
                onStartWrite(false);
                showNFCOpenDialog();
                return;
            }

            isWritingCard = true;
            sendData = cId;
            // Prints the data as hex to standard output.
            System.out.println("发送数据："+ AppUtils.toHexString(sendData));

            App.showToast(AppContext.getString(R.string.NewUILanguage308));
            onStartWrite(true);
        } else {
            isWritingCard = false;
            onStartWrite(false);
        }
    }
}
