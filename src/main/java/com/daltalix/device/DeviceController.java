/*
 * Drives one Bluetooth monitoring device along one of two paths, chosen from deviceType and the
 * device name. One path is a bound BluetoothService that decodes frames with a ProtocolCodec
 * picked by name; the other is a local Recorder whose samples feed a SignalAnalyzer. connect()
 * stores the device and then either binds or reattaches the service, or scans and checks the
 * headset profile within one second. Service state code 1, followed by the first non-null sample,
 * becomes onReady, and codes -1/-2 become onConnectionChanged(false) on the
 * ControllerStateListener. The recording methods branch on the same mode test, so deviceType and
 * the device must be set before they are called. One instance is shared through getInstance until
 * release() clears it.
 */
package com.daltalix.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daltalix.analysis.AnalyzerMode;
import com.daltalix.analysis.SignalAnalyzer;
import com.daltalix.coreservice.BluetoothService;
import com.daltalix.coreservice.ServiceCallback;
import com.daltalix.data.DataSource;
import com.daltalix.device.record.Recorder;
import com.daltalix.device.record.RecorderDataListener;
import com.daltalix.device.record.RecorderEvents;
import com.daltalix.device.record.RecorderTimer;
import com.daltalix.device.scan.DeviceScanListener;
import com.daltalix.device.scan.DeviceScanner;
import com.daltalix.protocol.JpdCodec;
import com.daltalix.protocol.ProtocolCodec;
import com.daltalix.protocol.StandardCodec;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 设备控制器
 */
public class DeviceController {
    /**
     * Kept as passed in and used for the Recorder, RecorderTimer and headset profile proxy, while
     * the service connector gets the application context.
     */
    private Context context;
    private ServiceConnector serviceConnector;

    /**
     * onConnectionChanged(true) is passed when Bluetooth is off, a scan finds nothing, or no
     * matching headset shows up within a second. false is passed when the service reports -1/-2 or
     * the recorder timer stops or fails.
     */
    ControllerStateListener stateListener;
    /**
     * Written only by the ServiceConnector's state listener, so it is null until binding completes
     * and again after the service disconnects.
     */
    public BluetoothService service;
    FileSaveListener pathListener;

    /**
     * Created by startRecording and cleared by finishRecording or release; every recorder-mode
     * method except isRecording assumes it exists.
     */
    Recorder recorder;
    private RecorderTimer recorderTimer;

    private String filePath;
    private int deviceType;
    private BluetoothDevice device;

    /**
     * Scan results, headset readiness and the headset timeout are posted through this so listeners
     * get them on the main thread; service callbacks do not go through it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Holds the profile proxy only from when it connects until a match is found or the one-second
     * timeout closes it.
     */
    BluetoothHeadset headset = null;

    /**
     * Built on the first onRecordingStarted and never cleared here, so later recordings reuse it;
     * getDataSource reads its value as the level.
     */
    SignalAnalyzer analyzer = null;
    /**
     * In headset-only mode this is the latest sample source from serviceErrorCallback; otherwise
     * it is the wrapper most recently built by getDataSource.
     */
    DataSource dataSource;
    /**
     * Set by state code 1 and cleared by attachDevice; handleSample ignores samples until it is
     * set.
     */
    private boolean deviceReady;

    /**
     * Handshake callback installed by attachDevice: it waits for state code 1 and then the first
     * non-null sample before handing over to serviceErrorCallback.
     */
    private ServiceCallback serviceCallback = new ServiceCallback() {
        @Override
        public void onSampleSource(DataSource source) {
            handleSample(source);
        }

        @Override
        public void onStateChanged(int code) {
            handleState(code);
        }
    };

    /**
     * Installed once the device is ready: it keeps each sample source for getDataSource and still
     * turns -1/-2 into onConnectionChanged(false), but it ignores code 1.
     */
    private ServiceCallback serviceErrorCallback = new ServiceCallback() {
        @Override
        public void onSampleSource(DataSource source) {
            dataSource = source;
        }

        @Override
        public void onStateChanged(int code) {
            if((code == -1 || code == -2) && stateListener != null) {
                stateListener.onConnectionChanged(false);
            }
        }
    };

    private RecorderDataListener recorderDataListener = new RecorderDataListener() {
        @Override
        public void onSamples(short[] b) {
            if(analyzer != null) {
                analyzer.process(b);
            }
        }

        @Override
        public void onRecordingStopped() {
            if(pathListener != null) {
                if(recorder != null && recorder.getSaveFile() != null) {
                    // Stops the recorder before reporting the path; an IOException is only
                    // printed, and the path is still reported.
                    try {
                        recorder.stop();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pathListener.onFileSaved(recorder.getSaveFile().getAbsolutePath());
                }
            }
        }

        @Override
        public void onRecordingStarted(int c) {
            // Because the analyzer is only created while null, a later start with a different c
            // keeps the first analyzer.
            if(analyzer == null) {
                analyzer = new SignalAnalyzer(c, AnalyzerMode.FETUS_MODE);
            }
        }
    };


    /**
     * Chooses the codec by name: "JPD300A" and "JPD100" both get JpdCodec and any other name gets
     * StandardCodec; returns null when there is no device or no name.
     */
    final ProtocolCodec createCodec() {
        if(device == null || device.getName() == null)
            return null;

        if(device.getName().startsWith("JPD")) {
            return new JpdCodec();
        }
        return new StandardCodec();
    }

    /**
     * Mode table: RECORD_MODE with any name, or HEADSET_MODE with a device named "Fetal Doppler",
     * selects the recorder. HEADSET_MODE with any other name is headset-only. With deviceType 0
     * and another name neither holds, so the recording methods take the service branch while
     * connect scans.
     */
    private boolean usesRecorder() {
        return deviceType == DeviceMode.RECORD_MODE || isFetalDoppler();
    }

    private boolean isFetalDoppler() {
        return device != null && "Fetal Doppler".equals(device.getName());
    }

    private boolean isHeadsetOnly() {
        return deviceType == DeviceMode.HEADSET_MODE && !isFetalDoppler();
    }

    /**
     * When the proxy connects, searches its connected devices for one named "Fetal Doppler"; the
     * match is by name, not by the scanned device. A match sets headsetState to 1, posts onReady
     * and closes the proxy.
     */
    private void connectHeadset(BluetoothDevice device) {
        bluetoothAdapter.getProfileProxy(context,
                new BluetoothProfile.ServiceListener() {
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        headset = (BluetoothHeadset) proxy;
                        List<BluetoothDevice> devices = headset.getConnectedDevices();
                        for(BluetoothDevice device : devices) {
                            if("Fetal Doppler".equals(device.getName())) {
                                headsetState = 1;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(stateListener != null) {
                                            stateListener.onReady();
                                        }
                                    }
                                });
                                bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
                                headset = null;
                            }
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {

                    }
                },
                BluetoothProfile.HEADSET);

        // One second after the request, if there was no match the proxy is closed and
        // onConnectionChanged(true) is reported; headsetState goes back to 0 either way, so the
        // next attempt starts from 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(headsetState != 1) {
                    bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
                    headset = null;
                    if(stateListener != null) {
                        stateListener.onConnectionChanged(true);
                    }
                }
                headsetState = 0;
            }
        }, 1000);
    }

    /**
     * 0 while waiting and 1 once the profile callback found a match; it is shared between that
     * callback and the timeout.
     */
    int headsetState;

    private static DeviceController instance;

    /**
     * Only the first call's context is used; later calls return the same controller until
     * release() sets instance back to null.
     */
    public static DeviceController getInstance(Context context) {
        if(instance == null) {
            instance = new DeviceController(context);
        }
        return instance;
    }

    /**
     * Starts BluetoothService at once but does not bind it; binding waits for connect() in
     * headset-only mode, and the state listener then sets the codec and attaches the device.
     */
    private DeviceController(Context context) {
        this.context = context;
        this.serviceConnector = new ServiceConnector(context.getApplicationContext(), serviceCallback,
                new ServiceStateListener() {

                    @Override
                    public void onServiceStateChanged(BluetoothService service, boolean ok) {
                        DeviceController.this.service = service;
                        if(ok) {
                            DeviceController.this.service.setCodec(createCodec());
                            attachDevice();
                        }
                    }
                });

        this.serviceConnector.startService();
    }

    /**
     * Clears deviceReady and reinstalls serviceCallback before connecting, so each attach repeats
     * the code-1-then-first-sample handshake even if serviceErrorCallback was active.
     */
    final void attachDevice() {
        this.deviceReady = false;
        service.setDevice(device);
        service.setCallback(serviceCallback);
        service.connect();
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(int mode) {
        this.deviceType = mode;
    }

    /**
     * Stores the device first because isHeadsetOnly and createCodec read it.
     */
    public void connect(BluetoothDevice device) {
        this.device = device;
        if(isHeadsetOnly()) {
            if(service == null) {
                // The codec is set later by the state listener, once binding completes.
                serviceConnector.setDeviceName(this.device.getName());
                serviceConnector.bindService();
            } else {
                // The new name is compared with the previous one before setDeviceName overwrites
                // it; the codec is rebuilt only when the two names fall on different sides of
                // isJpdDevice, so "JPD100" after "JPD200" keeps the codec.
                if(!serviceConnector.matchesDeviceName(device.getName())) {
                    service.setCodec(createCodec());
                }
                serviceConnector.setDeviceName(this.device.getName());
                attachDevice();
            }
        } else {
            if(bluetoothAdapter.isEnabled()) {
                startScan(null);
            } else if(stateListener != null) {
                stateListener.onConnectionChanged(true);
            }
        }

    }

    /**
     * With a listener, found devices are forwarded on the main thread and a null result is
     * dropped; without one, a null result reports onConnectionChanged(true) and a found device
     * goes to connectHeadset.
     */
    public void startScan(final DeviceScanListener listener) {
        new DeviceScanner(new DeviceScanListener() {
            @Override
            public void onDeviceFound(final BluetoothDevice d) {
                if(d == null) {
                    if(listener == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(stateListener != null) {
                                    stateListener.onConnectionChanged(true);
                                }
                            }
                        });
                    }
                } else if(listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDeviceFound(d);
                        }
                    });
                } else {
                    connectHeadset(d);
                }
            }
        }).start();
    }

    public void setStateListener(ControllerStateListener listener) {
        this.stateListener = listener;
    }

    public void setFileSaver(FileSaveListener listener) {
        this.pathListener = listener;
    }

    /**
     * For example, dir "/data/rec" and "a.wav" give "/data/rec/a.wav"; this must run before
     * startSaving, which passes filePath on as it is.
     */
    public void setSavePath(String dir, String fileName) {
        File d = new File(dir);
        if(!d.exists()) {
            d.mkdirs();
        }
        this.filePath = d.getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Does nothing outside recorder mode. The timer's stop and fail events call stateListener with
     * no null check, so a listener must be set before recording starts.
     */
    public void startRecording() {
        if(usesRecorder()) {
            this.recorder = new Recorder(context, 44100, recorderDataListener, null, isFetalDoppler() ? 1 : 0);
            this.recorderTimer = new RecorderTimer(this.context);
            this.recorderTimer.setListener(new RecorderEvents() {
                @Override
                public void onStopped() {
                    stateListener.onConnectionChanged(false);
                }

                @Override
                public void onFailed() {
                    stateListener.onConnectionChanged(false);
                }

                @Override
                public void onStatusChanged(boolean ok) {

                }
            });
            this.recorderTimer.start();
        }
    }

    /**
     * In headset-only mode this returns the field that serviceErrorCallback updates after onReady.
     * Otherwise each call builds a new wrapper whose level reads the analyzer live (0 before it
     * exists), with every other value fixed.
     */
    public DataSource getDataSource() {
        if(isHeadsetOnly()) {
            return dataSource;
        }
        dataSource = new DataSource() {
            @Override
            public int getLevel() {
                return analyzer != null ? analyzer.getValue() : 0;
            }

            @Override
            public int getOffset() {
                return 0;
            }

            @Override
            public boolean isPaused() {
                return false;
            }

            @Override
            public int getFlags() {
                return 0;
            }

            @Override
            public int getChannel() {
                return 0;
            }
        };
        return dataSource;
    }

    /**
     * Returns false only when the recorder fails to stop; the service branch always returns true.
     * The recorder is kept for finishRecording, which closes and drops it.
     */
    public boolean stopRecording() {
        if(usesRecorder()) {
            if(analyzer != null) {
                analyzer.stop();
            }
            try {
                this.recorder.stop();
            } catch (IOException e) {
                return false;
            }
        } else { 
            this.service.stopRecording(true);
        }
        return true;
    }

    /**
     * Recorder mode needs an earlier startRecording, since recorder and recorderTimer are used
     * here without null checks.
     */
    public void finishRecording() {
        if(usesRecorder()) {
            this.recorder.close();
            this.recorder = null;
            this.recorderTimer.stop();
        } else { 
            this.service.finish();
        }
    }

    public void startSaving() {
        if(usesRecorder()) {
            this.recorder.startSaving(this.filePath);
        } else {
            this.service.startSaving(this.filePath);
        }
    }

    /**
     * In service mode the saved file's path is reported here; in recorder mode the recorder is
     * only closed, not dropped, and the path is reported only through onRecordingStopped.
     */
    public void pauseRecording() {
        if(usesRecorder()) {
            this.recorder.close();
        } else {
            this.service.stopSaving();
            if(this.pathListener != null) {
                this.pathListener.onFileSaved(this.service.getSaveFile().getAbsolutePath());
            }
        }
    }

    /**
     * Returns false instead of touching a recorder or service that is null for the current mode.
     */
    public boolean isRecording() {
        if(usesRecorder()) {
            return recorder != null && recorder.isStarted() && recorder.isRecording();
        }
        return service != null && service.isRecording();
    }

    public void resumeHeadset() {
        if(isHeadsetOnly()) {
            if(service != null) {
                service.resume();
            }
        }
    }

    public boolean isHeadsetMode() {
        return isHeadsetOnly();
    }

    /**
     * Acts only on the first non-null sample after code 1, and that sample is not kept; swapping
     * in serviceErrorCallback makes onReady fire once per attach, and later samples never reach
     * this method.
     */
    private void handleSample(DataSource source) {
        if(this.deviceReady) {
            if(source != null) {
                service.setCallback(serviceErrorCallback);
                if(this.stateListener != null) {
                    this.stateListener.onReady();
                }
            }
        }
    }

    private void handleState(int code) {
        if(code == 1) {
            this.deviceReady = true;
        }
        if((code == -1
                || code == -2)
                && stateListener != null) {
            stateListener.onConnectionChanged(false);
        }
    }

    /**
     * The service is unbound before it is stopped, and clearing instance makes the next
     * getInstance build a new controller that starts the service again.
     */
    public void release() {
        if(this.recorder != null) {
            this.recorder.close();
            this.recorder = null;
        }
        if(this.recorderTimer != null) {
            this.recorderTimer.stop();
        }
        if(this.serviceConnector != null) {
            this.serviceConnector.unbindService();
            this.serviceConnector.stopService();
        }
        instance = null;
    }

}
