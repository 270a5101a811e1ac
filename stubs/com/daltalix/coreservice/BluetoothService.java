package com.daltalix.coreservice;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.daltalix.data.Frame;
import com.daltalix.device.record.WavFile;
import com.daltalix.protocol.JpdCodec;
import com.daltalix.protocol.ProtocolCodec;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the device SDK's Bluetooth service. There is no radio here: whatever device it is
 * given, it talks to a SimulatedMonitor in the codec's format. connect() sends the codec's start
 * command and then, every half second, passes the monitor's frames through the codec: status
 * frames become readings for the callback, and while saving, sound frames are decoded and written
 * to "path.mp3" (as 8-bit WAV data; the stand-in has no MP3 encoder). Everything runs on the main
 * thread.
 */
public class BluetoothService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProtocolCodec codec;
    private BluetoothDevice device;
    private ServiceCallback callback;
    private SimulatedMonitor monitor;
    private WavFile out;
    private File saveFile;

    private final Runnable receive = new Runnable() {
        @Override
        public void run() {
            for (byte[] frame : monitor.nextFrames()) {
                receive(frame);
            }
            handler.postDelayed(this, SimulatedMonitor.FRAME_MILLIS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        saveFile = new File(getFilesDir(), "record.mp3");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    public void setCodec(ProtocolCodec codec) {
        this.codec = codec;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Drops any previous link, then reports 1 once the monitor takes the start command, or -2
     * when there is no device, no codec (a device without a name) or the command is refused.
     */
    public void connect() {
        disconnect();
        SimulatedMonitor m = new SimulatedMonitor(codec instanceof JpdCodec);
        if (device == null || codec == null || !m.start(codec.getStartCommand())) {
            state(-2);
            return;
        }
        monitor = m;
        state(1);
        handler.postDelayed(receive, SimulatedMonitor.FRAME_MILLIS);
    }

    private void disconnect() {
        handler.removeCallbacks(receive);
        monitor = null;
    }

    private void state(int code) {
        if (callback != null) {
            callback.onStateChanged(code);
        }
    }

    private void receive(byte[] data) {
        if (!codec.isHeader(data[0], data[1])) {
            return;
        }
        if (codec.isStatusKind(data[2])) {
            if (callback != null) {
                callback.onSampleSource(codec.parse(new Frame(data)));
            }
        } else if (codec.isSampleKind(data[2]) && out != null) {
            byte[] samples = codec.decodeSamples(data);
            try {
                out.write(samples, 0, samples.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Starts writing the monitor's sound to path + ".mp3", ending any earlier file. */
    public void startSaving(String path) {
        stopSaving();
        saveFile = new File(path + ".mp3");
        try {
            out = new WavFile(saveFile, SimulatedMonitor.SAMPLE_RATE, 8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopSaving() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
    }

    /**
     * The last file saving started, also after it has ended; before the first, record.mp3 in the
     * app's files folder, where nothing has been written.
     */
    public File getSaveFile() {
        return saveFile;
    }

    public boolean isRecording() {
        return out != null;
    }

    /** Ends the saving; the link to the monitor stays up when keepConnection is true. */
    public void stopRecording(boolean keepConnection) {
        stopSaving();
        if (!keepConnection) {
            disconnect();
        }
    }

    public void finish() {
        stopSaving();
        disconnect();
    }

    /** Connects again when the link is down. */
    public void resume() {
        if (monitor == null) {
            connect();
        }
    }
}
