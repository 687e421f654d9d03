package album;

import android.content.Context;

import com.renvovio.wxdoorbell.model.MediaGroupVo;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.sqlcipher.localalbumdate.LocalAlbumDB2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.data.LocalDatabaseModel;
import app.data.LocalMediaFile;
import app.media.MediaStorage;

/**
 * The local album's index, kept in LocalAlbumDB2: one row per photo (type 0) or video (type 1) found
 * in the album folders, read back a page at a time and grouped by day.
 */
public class LocalAlbumDatabase {
    private final AlbumDao dao;

    public LocalAlbumDatabase(Context context) {
        dao = LocalAlbumDB2.getInstance().getDao();
    }

    /** Replaces the index with the files found by the latest scan, so deleted files drop out. */
    public void insertAll(List<LocalMediaFile> files) {
        List<AlbumItem> items = new ArrayList<>();
        for (LocalMediaFile file : files) {
            AlbumItem item = new AlbumItem();
            item.uid = file.id;
            item.name = file.fileName;
            item.fileFormat = file.extension;
            item.timeStamp = file.lastModified;
            item.type = MediaStorage.isVideoFile(new File(file.path)) ? 1 : 0;
            item.address = file.path;
            items.add(item);
        }
        LocalAlbumDB2.getInstance().runInTransaction(() -> {
            dao.deleteAll();
            dao.insertAll(items);
        });
    }

    /** Page {@code page} of {@code size} entries, newest first; type -1 takes photos and videos. */
    public LocalDatabaseModel queryPage(int page, int size, int type) {
        List<AlbumItem> all = type < 0 ? dao.getRecentAlbums() : dao.getAlbumsByType(type);
        int from = Math.min(page * size, all.size());
        int to = Math.min(from + size, all.size());
        LocalDatabaseModel model = new LocalDatabaseModel();
        model.num = to - from;
        model.group = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (AlbumItem item : all.subList(from, to)) {
            MediaVo vo = MediaVo.create(item.address);
            if (vo == null) {
                continue;
            }
            String date = format.format(new Date(item.timeStamp * 1000));
            MediaGroupVo group = model.group.isEmpty() ? null : model.group.get(model.group.size() - 1);
            if (group == null || !group.getDate().equals(date)) {
                group = new MediaGroupVo(date, 0);
                model.group.add(group);
            }
            group.getMediaVos().add(vo);
            group.addCount(1);
        }
        return model;
    }
}
