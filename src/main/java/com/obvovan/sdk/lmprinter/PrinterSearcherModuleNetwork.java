/*
 * Searches the network for supported printers on a worker thread while the calling thread waits
 * for a fixed duration or for a cancel. startSearch claims the instance and starts a thread that
 * discovers devices, drops repeated IPs and queries each device's model string. For each
 * recognised model the thread builds a Wi-Fi channel from several queried values, adds it to the
 * caller's list and passes it to the callback. The caller blocks on a one-count latch that
 * cancelSearch counts down. The two threads share _isFinish under the instance lock, which cuts
 * off results once startSearch returns.
 */
package com.obvovan.sdk.lmprinter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.brother.adev.devicefinder.lib.DevSet;
import jp.co.brother.adev.devicefinder.lib.DeviceFinder;

public class PrinterSearcherModuleNetwork {
    private final Consumer<Channel> _callback;
    private final NetworkSearchOption _option;
    /**
     * _isSearch is set once and never cleared, so an instance runs at most one search. _isFinish
     * marks that startSearch has returned. Both flags are read and written only inside blocks
     * synchronized on this instance.
     */
    private boolean _isSearch = false;
    private boolean _isFinish = false;
    /**
     * The count is one, so a single countDown from cancelSearch releases the waiting caller. A
     * cancel made before startSearch leaves the count at zero, and the later wait returns at once
     * with Canceled.
     */
    final CountDownLatch _countDownLatch = new CountDownLatch(1);

    public PrinterSearcherModuleNetwork(NetworkSearchOption option, Consumer<Channel> callback) {
        _option = option;
        _callback = callback;
    }

    /**
     * Blocks the caller for the search duration and returns the status, while found channels are
     * added to outputFoundChannels as they arrive. A second call on the same instance returns
     * AlreadySearching without starting anything.
     */
    public PrinterSearchError.ErrorCode startSearch(ArrayList<Channel> outputFoundChannels) {
        synchronized (this) {
            if (_isSearch) {
                return PrinterSearchError.ErrorCode.AlreadySearching;
            }

            _isSearch = true;
        }

        // The worker is never stopped or joined. It may keep querying devices after startSearch
        // returns, but the _isFinish check discards whatever it finds from then on.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Vector<DevSet> devSet = getUniqueDevSet(_option.isTethering());
                DeviceFinder df = new DeviceFinder();

                for (int devIndex = 0; devIndex < devSet.size(); devIndex++) {
                    String ip = devSet.get(devIndex).getIp();
                    // Each device is queried for a value that is treated as its model string, and
                    // the device is kept only when that string names a known printer model.
                    String model = df.getMibValue(ip, "1.3.6.1.2.1.25.3.2.1.3.1");
                    String trimmedModel = model.trim();

                    if (isBrotherPrinter(trimmedModel)) {
                        HashMap<Channel.ExtraInfoKey, String> extraInfo = new HashMap<>();
                        extraInfo.put(Channel.ExtraInfoKey.ModelName, modelNameForModel(model));
                        // The remaining values are fetched only after the model check passes, and
                        // each is stored under its key. The IP is also stored under IpAddress
                        // besides being used for the channel.
                        extraInfo.put(Channel.ExtraInfoKey.MACAddress, df.getMibValue(ip, "1.3.6.1.2.1.2.2.1.6.1"));
                        extraInfo.put(Channel.ExtraInfoKey.SerialNubmer, df.getMibValue(ip, "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0"));
                        extraInfo.put(Channel.ExtraInfoKey.NodeName, df.getMibValue(ip, "1.3.6.1.4.1.1240.2.3.4.1.1.0"));
                        extraInfo.put(Channel.ExtraInfoKey.Location, df.getMibValue(ip, "1.3.6.1.2.1.1.6.0"));
                        extraInfo.put(Channel.ExtraInfoKey.IpAddress, ip);

                        Channel channel = Channel.newWifiChannel(ip, extraInfo);

                        // Channels found after startSearch has returned are dropped, since
                        // _isFinish is set on every exit path. The check and the add hold the
                        // searcher's lock, which startSearch takes to set the flag, so the caller
                        // never reads the list while a channel is being added.
                        synchronized (PrinterSearcherModuleNetwork.this) {
                            if (!_isFinish) {
                                outputFoundChannels.add(channel);
                                // The callback runs on the worker thread while the lock is held,
                                // so a slow callback delays the final flag update in startSearch.
                                _callback.accept(channel);
                            }
                        }
                    }
                }
            }
        });
        t.start();

        try {
            // The duration in seconds is converted to whole milliseconds, so 2.5 becomes 2500.
            // await returns true only when cancelSearch counted the latch down, and false when the
            // time runs out, which is the normal finish.
            boolean signaled = _countDownLatch.await((int) (_option.getSearchDurationSecond() * 1000.0), TimeUnit.MILLISECONDS);

            if (signaled)
            {
                return PrinterSearchError.ErrorCode.Canceled;
            }
            else
            {
                return PrinterSearchError.ErrorCode.NoError;
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting ends the search with UnknownError.
            return PrinterSearchError.ErrorCode.UnknownError;
        }
        finally {
            // This runs for all three outcomes of the try, but not for AlreadySearching, which
            // returns before the try. From here on the worker adds no further channels.
            synchronized (this) {
                _isFinish = true;
            }
        }
    }

    public void cancelSearch() {
        // Once the count is zero, further calls have no effect, and a cancel that arrives after
        // the wait has ended changes nothing.
        _countDownLatch.countDown();
    }

    private boolean isBrotherPrinter(String modelName)
    {
        // Hyphens become underscores so that reported names can be compared with enum constant
        // names. The check is a substring match, so the reported string may carry extra text
        // around the model name.
        modelName = modelName.replace("-", "_");

        for (PrinterModel model : PrinterModel.values())
        {
            if (modelName.contains(modelNameWithoutResolution(model)))
            {
                return true;
            }
        }

        return false;
    }

    private String modelNameWithoutResolution(PrinterModel model) {
        // A constant name with exactly three underscore-separated parts loses its last part, so a
        // name A_B_C gives A_B. Names with any other number of parts are used whole.
        String[] splited = model.name().split("_");

        if (splited.length == 3) {
            return String.join("_", Arrays.copyOfRange(splited, 0, splited.length - 1));
        }
        else {
            return model.name();
        }
    }

    private static String modelNameForModel(String model) {
        // find locates the pattern anywhere in the string, and replaceFirst swaps the matched text
        // for its captured tail. This removes the fixed leading word and its space while keeping
        // any text before it. With no match the string is returned unchanged.
        Pattern pattern = Pattern.compile("Brother (.*)");
        Matcher matcher = pattern.matcher(model);

        if (matcher.find()) {
            return matcher.replaceFirst("$1");
        } else {
            return model;
        }
    }

    /**
     * Removes devices that share an IP, keeping the first occurrence and the original order, so
     * IPs A, B, A give A, B. The nested scan is quadratic in the number of devices found.
     */
    private static Vector<DevSet> getUniqueDevSet(boolean searchTethering) {
        DeviceFinder finder =  new DeviceFinder();
        Vector<DevSet> devsets = finder.discoverDevice(searchTethering);
        Vector<DevSet> result = new Vector<DevSet>();
        int i,j;
        for (i=0; i<devsets.size(); i++)
        {
            boolean found = false;
            DevSet d = devsets.get(i);
            for (j=0; j<result.size(); j++)
            {
                if (result.get(j).getIp().equals(d.getIp()))
                {
                    found = true;
                    break;
                }
            }
            if (!found)
            {
                result.add(d);
            }
        }
        return result;
    }
}
