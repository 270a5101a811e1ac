/*
 * Keeps small pieces of app state in SharedPreferences, one preference file per kind of data.
 * Callers hand save a CacheEntry whose key both selects the handler and names the file, and read
 * back with load using the same key. load returns a freshly built object: login info, message
 * count, car count, version info, banner info or current baby data. Each typed saver casts the
 * entry's value to its matching class, so the value's type must fit the key. The stored baby id
 * also decides whether clearCurrentBaby empties the baby file.
 */
package com.obvavik.client.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvavik.client.rsp.obj.JkxVaccinationCurrentBabyData;

/**
 * APP配置文件
 */
public class AppPreferences {
    /**
     * Entry names inside the current-baby file. saveCurrentBaby and loadCurrentBaby must use
     * identical names for a field to round-trip.
     */
    private final String babyReceiveName = "baby_receive_name";
    private final String babyReceiveSfcode = "baby_receive_sfcode";
    private final String babyReceiveMotherSfcode = "baby_receive_mother_sfcode";
    private final String babyReceiveMobile = "baby_receive_mobile";
    private final String babyReceiveMotherMobile = "baby_receive_mother_mobile";
    private final String babyReceiveGender = "baby_receive_gender";
    private final String babyReceiveAge = "baby_receive_age";
    private final String babyReceiveAddr = "baby_receive_addr";
    private final String babyReceiveMotherName = "baby_receive_mother_name";
    private final String receiveBabyId = "receive_baby_id";
    /**
     * Entry names inside the login file.
     */
    private final String loginUserNameKey = "key_login_user_name";
    private final String loginPasswordKey = "key_login_password";
    private final String loginRememberKey = "key_login_rember";
    /**
     * Single integer entries, one in the message file and one in the car-count file.
     */
    private final String messageSizeKey = "key_message_size";
    private final String carCountKey = "key_car_count";
    /**
     * Entry names inside a banner file. The sha1 entry below is stored in that same file by
     * saveBanner.
     */
    private final String bannerNameKey = "key_banner_name";
    private final String bannerUrlKey = "key_banner_url";
    private final String bannerTitleKey = "key_banner_title";
    private final String apkSha1Key = "apk_sha1_value";
    /**
     * Entry names inside the version file.
     */
    private final String versionInfoKey = "key_version_info";
    private final String maskFirst1Key = "mask_first1";
    private final String maskFirst2Key = "mask_first2";
    /**
     * One shared instance. The context given on the first getInstance call is the one kept;
     * contexts passed on later calls are ignored.
     */
    private static AppPreferences instance;
    private Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }


    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }


    /**
     * Save the items to Preference
     * @param item
     *                 the item will be saved
     */
    public void save(CacheEntry item) {
        // A null item is ignored. A key that matches no branch is dropped silently, with nothing
        // written.
        if (item != null) {
            String key = item.getKey();
            if (key.equals("key_login")) {
                saveLogin(key, item.getValue());
            } else if (key.equals("key_message")) {
                saveMessageSize(key, item.getValue());
            } else if (key.equals("key_version")) {
                saveVersion(key, item.getValue());
            } else if (key.equals("key_car_count")) {
                saveCarCount(key, item.getValue());
            } else if (key.equals("key_banner_image")) {
                // Both banner keys go through saveBanner but land in separate files, because the
                // key is also the file name.
                saveBanner(key, item.getValue());
            } else if (key.equals("key_banner_images")) {
                saveBanner(key, item.getValue());
            } else if (key.equals("key_vaccination_current_baby")) {
                saveCurrentBaby(key, item.getValue());
            }
        }
    }


    /**
     * Read data from preference<BR>
     *
     * @param key
     *                  the key can get from CacheEntry<BR>
     */
    public Object load(String key) {
        Object ret = null;
        // A null, empty or whitespace-only key returns null, and so does any key with no matching
        // branch.
        if (key != null && key.trim().length() >= 1) {
            if (key.equals("key_login")) {
                ret = loadLogin(key);
            } else if (key.equals("key_message")) {
                ret = loadMessageSize(key);
            } else if (key.equals("key_version")) {
                ret = loadVersion(key);
            } else if (key.equals("key_car_count")) {
                ret = loadCarCount(key);
            } else if (key.equals("key_banner_image")) {
                ret = loadBanner(key);
            } else if (key.equals("key_banner_images")) {
                ret = loadBanner(key);
            } else if (key.equals("key_vaccination_current_baby")) {
                ret = loadCurrentBaby(key);
            }
        }
        return ret;
    }


    /**
     * Only the current-baby key is acted on; any other key does nothing.
     */
    public void clearCurrentBaby(final CacheEntry item) {
        String key = item.getKey();
        if (key.equals("key_vaccination_current_baby")) {
            clearBabyIfMatches(key, item.getValue());
        }
    }


    private void clearBabyIfMatches(String key, Object value) {
        // If no id was ever saved this reads null, the comparison below fails, and nothing is
        // cleared.
        final SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String id = sp.getString(receiveBabyId, null);

        SharedPreferences.Editor editor = sp.edit();
        // The whole file is cleared only when the value's string form equals the stored id. For
        // example, value 42 with stored "42" clears it, while value 43 leaves it untouched.
        if (!((value.toString()).equals(id))) {
            return;
        }
        editor.clear();
        editor.commit();
    }


    /**
     * Save the current baby info to the Preference
     *
     * @param key
     *            the key can get from CacheEntry
     * @param value
     *            the new current baby info will be saved
     */
    private void saveCurrentBaby(String key, Object value) {
        if (value != null) {
            JkxVaccinationCurrentBabyData currentBaby = (JkxVaccinationCurrentBabyData) value;
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            // The previous baby is wiped first, so a field left blank for the new baby cannot keep
            // the old baby's value.
            sp.edit().clear().commit();
            String name = currentBaby.getRECEIVE_NAME();
            // Null or whitespace-only fields are skipped, so after the wipe they are simply
            // absent. Each field is committed separately.
            if (name != null && name.trim().length() > 0) {
                sp.edit().putString(babyReceiveName, name).commit();
            }
            String sfcode = currentBaby.getRECEIVE_SFCODE();
            if (sfcode != null && sfcode.trim().length() > 0) {
                sp.edit().putString(babyReceiveSfcode, sfcode).commit();
            }
            String motherSFcode = currentBaby.getRECEIVE_MOTHER_SFCODE();
            if (motherSFcode != null && motherSFcode.trim().length() > 0) {
                sp.edit().putString(babyReceiveMotherSfcode, motherSFcode).commit();
            }
            String mobile = currentBaby.getRECEIVE_MOBILE();
            if (mobile != null && mobile.trim().length() > 0) {
                sp.edit().putString(babyReceiveMobile, mobile).commit();
            }
            String motherMobile = currentBaby.getRECEIVE_MOTHER_MOBILE();
            if (motherMobile != null && motherMobile.trim().length() > 0) {
                sp.edit().putString(babyReceiveMotherMobile, motherMobile).commit();
            }
            String gender = currentBaby.getRECEIVE_GENDER();
            if (gender != null && gender.trim().length() > 0) {
                sp.edit().putString(babyReceiveGender, gender).commit();
            }
            String age = currentBaby.getRECEIVE_AGE();
            if (age != null && age.trim().length() > 0) {
                sp.edit().putString(babyReceiveAge, age).commit();
            }
            String addr = currentBaby.getRECEIVE_ADDR();
            if (addr != null && addr.trim().length() > 0) {
                sp.edit().putString(babyReceiveAddr, addr).commit();
            }
            String motherName = currentBaby.getRECEIVE_MOTHER_NAME();
            if (motherName != null && motherName.trim().length() > 0) {
                sp.edit().putString(babyReceiveMotherName, motherName).commit();
            }
            String babayId = currentBaby.getRECEIVE_BABAY_ID();
            // The id written here is what clearBabyIfMatches later compares against.
            if (babayId != null && babayId.trim().length() > 0) {
                sp.edit().putString(receiveBabyId, babayId).commit();
            }
        }
    }


    /**
     * Read the current baby info from the Preference
     *
     * @param key
     *            the key can get from CacheEntry
     */
    private JkxVaccinationCurrentBabyData loadCurrentBaby(String key) {
        // Missing entries read as null and blank ones are skipped. A never-saved file therefore
        // yields a new JkxVaccinationCurrentBabyData with no setter called.
        final SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String addr = sp.getString(babyReceiveAddr, null);
        String name = sp.getString(babyReceiveName, null);
        String gender = sp.getString(babyReceiveGender, null);
        String age = sp.getString(babyReceiveAge, null);
        String mobile = sp.getString(babyReceiveMobile, null);
        String sfcode = sp.getString(babyReceiveSfcode, null);
        String motherMobile = sp.getString(babyReceiveMotherMobile, null);
        String isfcode = sp.getString(babyReceiveMotherSfcode, null);
        String motherName = sp.getString(babyReceiveMotherName, null);
        // The local variable shadows the field of the same name. this.receiveBabyId is the entry
        // name; the local holds its stored value.
        String receiveBabyId = sp.getString(this.receiveBabyId, null);
        final JkxVaccinationCurrentBabyData ret = new JkxVaccinationCurrentBabyData();
        if (name != null && name.trim().length() > 0) {
            ret.setRECEIVE_NAME(name);
        }
        if (addr != null && addr.trim().length() > 0) {
            ret.setRECEIVE_ADDR(addr);
        }
        if (gender != null && gender.trim().length() > 0) {
            ret.setRECEIVE_GENDER(gender);
        }
        if (age != null && age.trim().length() > 0) {
            ret.setRECEIVE_AGE(age);
        }
        if (mobile != null && mobile.trim().length() > 0) {
            ret.setRECEIVE_MOBILE(mobile);
        }
        if (sfcode != null && sfcode.trim().length() > 0) {
            ret.setRECEIVE_SFCODE(sfcode);
        }
        if (motherMobile != null && motherMobile.trim().length() > 0) {
            ret.setRECEIVE_MOTHER_MOBILE(motherMobile);
        }
        if (isfcode != null && isfcode.trim().length() > 0) {
            ret.setRECEIVE_MOTHER_SFCODE(isfcode);
        }
        if (motherName != null && motherName.trim().length() > 0) {
            ret.setRECEIVE_MOTHER_NAME(motherName);
        }
        if (receiveBabyId != null && receiveBabyId.trim().length() > 0) {
            ret.setRECEIVE_BABAY_ID(receiveBabyId);
        }
        return ret;
    }


    /**
     * Save the login info to the Preference
     *
     * @param key
     *            the key can get from CacheEntry
     * @param value
     *            the new login info will be saved
     */
    private void saveLogin(String key, Object value) {
        // Unlike saveCurrentBaby, the file is not cleared first. A blank username or password
        // leaves the previously stored one in place, while the remember flag is overwritten on
        // every save.
        if (value != null) {
            LoginInfo info = (LoginInfo) value;
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            String username = info.getUserName();
            if (username != null && username.trim().length() > 0) {
                sp.edit().putString(loginUserNameKey, username).commit();
            }
            String pass = info.getPassword();
            if (pass != null && pass.trim().length() > 0) {
                sp.edit().putString(loginPasswordKey, pass).commit();
            }
            boolean b = info.isRemember();
            sp.edit().putBoolean(loginRememberKey, b).commit();
        }
    }


    /**
     * Read the login info from the Preference
     *
     * @param key
     *            the key can get from CacheEntry
     */
    private LoginInfo loadLogin(String key) {
        final SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String username = sp.getString(loginUserNameKey, null);
        String pass = sp.getString(loginPasswordKey, null);
        // Remember reads false when never saved. Blank stored strings leave the matching LoginInfo
        // field unset.
        boolean isRemember = sp.getBoolean(loginRememberKey, false);
        LoginInfo info = new LoginInfo();
        info.setRemember(isRemember);
        if (username != null && username.trim().length() > 0) {
            info.setUserName(username);
        }
        if (pass != null && pass.trim().length() > 0) {
            info.setPassword(pass);
        }
        return info;
    }


    /**
     * Save the message size to the Preference
     * @param key
     *            the key can get from CacheEntry
     * @param value
     *            the new message size will be saved
     */
    private void saveMessageSize(String key, Object value) {
        if (value != null) {
            MessageCount temp = (MessageCount) value;
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            int size = temp.getCount();
            sp.edit().putInt(messageSizeKey, size).commit();
        }
    }


    /**
     * Read the message size from the Preference
     *
     * @param key
     *            the key can get from CacheEntry
     */
    private MessageCount loadMessageSize(String key) {
        final SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Reads 0 when nothing has been saved yet.
        int size = sp.getInt(messageSizeKey, 0);
        MessageCount ret = new MessageCount();
        ret.setCount(size);
        return ret;
    }


    /**
     * Save the car count to the Preference
     * @param key
     *            the key can get from CacheEntry
     * @param value
     *            the new car count will be saved
     */
    private void saveCarCount(String key, Object value) {
        if (value != null) {
            CarCount carCount = (CarCount) value;
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            int size = carCount.getCount();
            sp.edit().putInt(carCountKey, size).commit();
        }
    }


    /**
     * Read the car count from the Preference
     *
     * @param key
     *            the key can get from CacheEntry
     */
    private CarCount loadCarCount(String key) {
        final SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Reads 0 when nothing has been saved yet.
        int count = sp.getInt(carCountKey, 0);
        CarCount ret = new CarCount();
        ret.setCount(count);
        return ret;
    }


    /**
     * Save the banners to the Preference
     * @param key
     *            the key can get from CacheEntry
     * @param value
     *            the new banners will be saved
     */
    private void saveBanner(String key, Object value) {
        if (value != null) {
            BannerInfo bannerInfo = (BannerInfo) value;
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            // Each field is written as given. SharedPreferences treats a null string as a removal,
            // so a null field makes loadBanner fall back to its default.
            sp.edit().putString(bannerNameKey, bannerInfo.getName()).commit();
            sp.edit().putString(bannerUrlKey, bannerInfo.getUrl()).commit();
            sp.edit().putString(bannerTitleKey, bannerInfo.getTitle()).commit();
            sp.edit().putString(apkSha1Key, bannerInfo.getSha1()).commit();
        }
    }


    /**
     * Read the banners from the Preference
     * @param key
     *            the key can get from CacheEntry
     */
    private BannerInfo loadBanner(String key) {
        final SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Defaults when an entry is absent: the name is "NO", the url and title are three "NO"
        // parts joined by '#', and sha1 is an empty string.
        String bannerNames = sp.getString(bannerNameKey, "NO");
        String bannerURLs = sp.getString(bannerUrlKey, "NO#NO#NO");
        String bannerTitles = sp.getString(bannerTitleKey, "NO#NO#NO");
        String sha1 = sp.getString(apkSha1Key, "");
        BannerInfo ret = new BannerInfo();
        ret.setName(bannerNames);
        ret.setUrl(bannerURLs);
        ret.setTitle(bannerTitles);
        ret.setSha1(sha1);
        return ret;
    }


    /**
     * Save the version info to the Preference
     *
     * @param key
     *            the key can get from CacheEntry
     * @param value
     *            the new version info will be saved
     */
    private void saveVersion(String key, Object value) {
        if (value != null) {
            VersionInfo versionInfo = (VersionInfo) value;
            SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            // Both mask flags and the version code are overwritten on every save.
            sp.edit().putBoolean(maskFirst1Key, versionInfo.isMaskFirst1()).commit();
            sp.edit().putBoolean(maskFirst2Key, versionInfo.isMaskFirst2()).commit();
            sp.edit().putInt(versionInfoKey, versionInfo.getVersionCode()).commit();
        }
    }


    /**
     * Read the versionInfo from the Preference
     *
     * @param key
     *            the key can get from CacheEntry
     */
    private VersionInfo loadVersion(String key) {
        final SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Never-saved state reads as version code -1 with both mask flags true.
        int versionCode = sp.getInt(versionInfoKey, -1);
        boolean someFirst = sp.getBoolean(maskFirst1Key, true);
        boolean oneFirst = sp.getBoolean(maskFirst2Key, true);
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setVersionCode(versionCode);
        versionInfo.setMaskFirst1(someFirst);
        versionInfo.setMaskFirst2(oneFirst);
        return versionInfo;
    }
}
