/*
 * Runs conversion tasks one at a time on a single background thread. addTask queues a ConvertTask
 * and wakes the worker, or starts it on first use. The worker reads the task's source as a series
 * of records, each a 5-byte header and a payload. It parses the info record and passes media
 * records through a StreamBuffer to an Mp4Recorder. It then calls the task's process() and reports
 * the outcome to the listener. The queue is shared by callers and the worker and guarded by lock,
 * which is also the monitor the worker waits on.
 */
package encoder;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedList;

import video.nal.H264NalUtils;

public class EncoderManager {
    /**
     * Volatile so that the double-checked test in getInstance only sees a fully constructed
     * manager. Creation happens under the class lock, so concurrent first calls produce one
     * instance.
     */
    public volatile static EncoderManager instance;

    public static EncoderManager getInstance() {
        if (instance == null) {
            synchronized (EncoderManager.class) {
                if (instance == null) {
                    instance = new EncoderManager();
                }
            }
        }

        return instance;
    }

    /**
     * Added to and polled only while holding lock.
     */
    public final LinkedList<ConvertTask> queue;
    public EncoderThread thread = null;
    public EncodeListener listener = null;
    public final Object lock;

    public EncoderManager() {
        queue = new LinkedList<>();
        lock = new Object();
    }

    public void addTask(ConvertTask task) {
        synchronized (lock) {
            queue.add(task);
        }
        wakeOrStart();
    }

    public void setListener(EncodeListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronized on the manager so that two concurrent first calls cannot both see a null thread
     * and start two workers. Returns true only when it started a new worker. Otherwise it notifies
     * lock so that a waiting worker rechecks the queue.
     */
    public final synchronized boolean wakeOrStart() {
        if (thread != null) {
            synchronized (lock) {
                lock.notify();
                return false;
            }
        }
        thread = new EncoderThread("EncoderThread");
        thread.start();

        return true;
    }

    public class EncoderThread extends Thread {
        public volatile boolean running = true;

        public EncoderThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Each pass either waits for work or handles one whole task before it takes the next.
            while (running) {
                if (queue.isEmpty()) {
                    synchronized (lock) {
                        try {
                            // The emptiness test is repeated inside the lock. Without it, a task
                            // added between the outer test and taking the lock would send its
                            // notify before the wait, and the worker would sleep with work queued.
                            if (queue.isEmpty()) {
                                lock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ConvertTask task;
                    synchronized (lock) {
                        task = queue.poll();
                    }
                    // poll gives null on an empty queue, which sends the loop back to waiting.
                    if (task == null) {
                        continue;
                    }
                    Log.d("TAG", "执行任务开始。。。。。");
                    System.currentTimeMillis();
                    try (FileInputStream inputStream = new FileInputStream(task.getSourcePath())) {
                        System.out.println("长度：" + inputStream.available() + "   " + task.getSourcePath());
                        byte[] head = new byte[5];
                        IvewsHead ivewsHead = new IvewsHead();
                        boolean error = false;
                        int readLen;
                        // read returns -1 only at the end of the file, which ends the record loop
                        // without an error.
                        while ((readLen = inputStream.read(head)) >= 0) {
                            // Fewer than 5 header bytes means a truncated file, and the task is
                            // reported as failed.
                            if (readLen < 5) {
                                error = true;
                                break;
                            }
                            ivewsHead.parse(head);
                            // A negative length, or one larger than the bytes still available,
                            // counts as a corrupt header. Example: type 2 with length 5000 when
                            // only 4000 bytes remain sets error.
                            if (ivewsHead.length < 0 || ivewsHead.length > inputStream.available()) {
                                error = true;
                                break;
                            }
                            // Empty records carry nothing, and the next header follows right away.
                            if (ivewsHead.length == 0) {
                                continue;
                            }
                            // type 1 carries the stream info, other types carry media data
                            if (ivewsHead.type == 1) {
                                // The info record has to come before the media records.
                                // encodeStream picks its handling from task.getInfo(), and without
                                // info the media data is discarded.
                                byte[] data = new byte[ivewsHead.length];
                                int len = inputStream.read(data);
                                if (len > 0) {
                                    task.parseInfo(data);
                                }
                            } else {
                                // encodeStream reads the payload from the same stream until it has
                                // consumed the record's length or reached the end of the file.
                                encodeStream(inputStream, ivewsHead, task);
                            }
                        }
                        // try-with-resources closes the stream again afterwards, and a second
                        // close of a FileInputStream has no further effect.
                        inputStream.close();
                        // A broken file reports the source path. Otherwise process() decides
                        // between success and failure. An exception is printed and reported
                        // like a broken file.
                        if (error) {
                            if (listener != null) {
                                listener.onFileError(task.getSourcePath());
                            }
                        } else {
                            if (task.process()) {
                                if (listener != null) {
                                    listener.onEncodeFinish(task.getBasePath());
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFileError(task.getSourcePath());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFileError(task.getSourcePath());
                        }
                    }
                }
            }
        }

        /**
         * Decodes one media record of ivewsHead.length bytes. The payload is read in chunks into
         * streamBuffer, which hands it back in units: video NAL units for modes 1 to 3, pieces of
         * up to 1024 bytes for the audio modes. Each record gets a fresh Mp4Recorder, which is
         * stopped at the end.
         */
        public void encodeStream(FileInputStream inputStream, IvewsHead ivewsHead, ConvertTask task) throws IOException {
            if (ivewsHead.length <= 0) {
                return;
            }
            StreamBuffer streamBuffer = new StreamBuffer(1024000);
            byte[] buffer = new byte[1024000];
            Mp4Recorder mp4Recorder = new Mp4Recorder(task);
            // In the AVC and HEVC modes, tmp collects the NAL units of one frame and type holds
            // how many bytes of tmp are filled; 0 means no frame is open.
            byte[] tmp = null;
            int count = 0;
            int type = 0;
            // modes 1-3 follow the video type, 4-6 the audio type, 0 discards the data
            int s = 0;
            if (ivewsHead.type == 2) {
                if (task.getInfo() == null) {
                    s = 0;
                    type = 0;
                    count = 0;
                } else if (task.getInfo().videoType == 1) {
                    s = 1;
                    tmp = new byte[1024000];
                } else if (task.getInfo().videoType == 2) {
                    s = 2;
                    tmp = new byte[1024000];
                } else if (task.getInfo().videoType == 3) {
                    s = 3;
                }
            } else if (ivewsHead.type == 3) {
                if (task.getInfo() == null) {
                    s = 0;
                    type = 0;
                    count = 0;
                } else if (task.getInfo().audioType == 2) {
                    s = 4;
                } else if (task.getInfo().audioType == 1) {
                    s = 5;
                } else if (task.getInfo().audioType == 3) {
                    s = 6;
                }
            }
            int len;
            int readLen;
            do {
                // The chunk size is normally the free space left in streamBuffer. Once fewer than
                // 1024000 bytes of the record remain, it is exactly the remainder, so no bytes of
                // the next header are taken. Example: length 300000 and count 0 give len 300000.
                len = streamBuffer.getLimit() - streamBuffer.getPosition();
                readLen = ivewsHead.length;
                if ((count + 1024000) > readLen) {
                    len = readLen - count;
                }
                readLen = inputStream.read(buffer, 0, len);
                // If the file ends before the record is complete, reading stops, and the buffer is
                // still released and the recorder stopped below.
                if (readLen < 0) {
                    break;
                }
                count += readLen;
                streamBuffer.write(buffer, readLen);
                // Passes true once count reaches the record length, that is, on the record's last
                // chunk.
                streamBuffer.setEnded(count >= ivewsHead.length);
                do {
                    if (s == 1) {
                        len = streamBuffer.readUnit(buffer);
                    } else if (s == 2) {
                        len = streamBuffer.readUnitCopy(buffer);
                    } else if (s == 3) {
                        len = streamBuffer.readHevcUnit(buffer);
                    } else if (s == 4 || s == 5 || s == 6) {
                        len = streamBuffer.read(buffer, 1024);
                    } else {
                        // Mode 0 drops everything buffered and leaves the inner loop, so the outer
                        // loop only reads and discards the rest of the record.
                        len = -1;
                        streamBuffer.reset();
                    }

                    // On -1, the two video modes write the frame still open in tmp before leaving
                    // the inner loop. A result of 0 also leaves the loop, through the while test,
                    // and the outer loop then fetches more input.
                    if (len == -1) {//读到数据结束了
                        if (s == 1) {
                            if (type > 0) {
                                mp4Recorder.writeAvc(tmp, type);
                            }
                        } else if (s == 2) {
                            if (type > 0) {
                                mp4Recorder.writeHevc(tmp, type);
                            }
                        }
                        break;
                    }
                    if (len > 0) {
                        if (s == 1) {
                            // The first unit opens a frame in tmp. Every continue here jumps to
                            // the do-while test, which passes because len > 0, so the next unit is
                            // read and the type += len below is skipped.
                            if (type == 0) {
                                System.arraycopy(buffer, 0, tmp, 0, len);
                                type = len;
                                continue;
                            } else {
                                int nalType = H264NalUtils.getH264NalType(buffer);
                                // A slice unit of type 5, 1 or 254 that passes parseSliceHeader is
                                // appended to the open frame while it fits in tmp. Any other unit,
                                // or one that would overflow tmp, closes the frame: tmp is written
                                // as one sample and the unit starts a new frame. Example: with
                                // type 400, a 300-byte slice is appended and type becomes 700.
                                if ((nalType == 5 || nalType == 1 || nalType == 254) && H264NalUtils.parseSliceHeader(buffer, true) > 0
                                        && len <= tmp.length - type) {
                                    System.arraycopy(buffer, 0, tmp, type, len);
                                } else {
                                    mp4Recorder.writeAvc(tmp, type);
                                    System.arraycopy(buffer, 0, tmp, 0, len);
                                    type = len;
                                    continue;
                                }
                            }
                        } else if (s == 2) {
                            if (type == 0) {
                                System.arraycopy(buffer, 0, tmp, 0, len);
                                type = len;
                                continue;
                            } else {
                                int nalType = H264NalUtils.getHevcNalType(buffer);
                                // Uses the same grouping for HEVC, with NAL types 5 and 7 as the
                                // ones appended to the open frame.
                                if ((nalType == 5 || nalType == 7) && H264NalUtils.parseSliceHeader(buffer, false) > 0
                                        && len <= tmp.length - type) {
                                    System.arraycopy(buffer, 0, tmp, type, len);
                                } else {
                                    mp4Recorder.writeHevc(tmp, type);
                                    System.arraycopy(buffer, 0, tmp, 0, len);
                                    type = len;
                                    continue;
                                }
                            }
                        } else if (s == 3) {
                            mp4Recorder.feedAudio(buffer, len);
                            continue;
                        } else if (s == 4) {
                            // Audio pieces are written straight through: the G.711 writer for
                            // audio type 2, AAC for type 1 and raw for type 3.
                            mp4Recorder.writeG711(buffer, len);
                            continue;
                        } else if (s == 5) {
                            mp4Recorder.writeAac(buffer, len);
                            continue;
                        } else {
                            mp4Recorder.writeRaw(buffer, len);
                            continue;
                        }
                        // Reached only after a slice has been appended, and it moves the fill
                        // level of tmp forward.
                        type += len;
                    }
                } while (len > 0);
            } while (count < ivewsHead.length);
            streamBuffer.release();
            mp4Recorder.stop();
        }
    }
}
