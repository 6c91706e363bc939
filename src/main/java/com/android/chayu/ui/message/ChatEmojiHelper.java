/*
 * Keeps two lists of emoji entries: a fixed table parsed once from JSON text held in a field, and
 * a list of recently used entries kept in memory and mirrored to SharedPreferences. getEmoji fills
 * mAllEmojis on its first call and returns that cached list afterwards. getNearEmoji reads the
 * stored recent list while mNearEmojis is empty and unwraps the "nameValuePairs" layer that the
 * Gson write adds. saveNearEmoji moves one entry to the front of mNearEmojis and rewrites the
 * whole stored value. Both recent-list methods share mNearEmojis, so getNearEmoji should run
 * before the first save, or the stored list is replaced by that single entry.
 */
package com.android.chayu.ui.message;

import android.content.Context;

import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the built-in emoji table and a newest-first list of emojis passed to saveNearEmoji. That
 * list is stored in SharedPreferences under "NearEmoji", so it outlives this object.
 */
public class ChatEmojiHelper {
    /**
     * Used only for the SharedPreferences read and write in getNearEmoji and saveNearEmoji.
     */
    private Context mContext;

    /**
     * Construction does no parsing and no storage access. The table text is set by its field
     * initializer, which Java runs before this body. mAllEmojis stays null until getEmoji runs,
     * and the stored recent list stays unread until getNearEmoji runs. mNearEmojis has no
     * initializer of its own, so the empty list assigned in this body is the value the object
     * starts with. Each helper holds its own in-memory lists. Two helpers built over the same
     * context therefore share only the stored "NearEmoji" text, not the lists in memory.
     */
    public ChatEmojiHelper(Context context) {
        // The context is stored as given and passed unchanged to SharedPreferencesUtils on every
        // read in getNearEmoji and every write in saveNearEmoji. No other method uses it. getEmoji
        // never touches it, so reading the table does not depend on the context at all. Because
        // the reference is kept in a field, the context stays reachable for as long as this helper
        // is reachable.
        mContext = context;
        // Starts as an empty list rather than null, so saveNearEmoji can run right away.
        // getNearEmoji treats this empty list as "not loaded yet" and fills it from storage on its
        // first call.
        mNearEmojis = new ArrayList<>();
    }
    /**
     * Built-in table that getEmoji parses. The top-level object holds one array, "emoji". Each
     * entry has a "key" code, a "val" name, and a third field named after val that repeats the
     * key, e.g. {"key":"f00172","val":"smile","smile":"f00172"}. Only the first parse is kept, so
     * changing this field after getEmoji has returned a list has no effect on later calls.
     */
    public String mEmojiJson = "{\n" +
            "    \"emoji\":[\n" +
            "        {\n" +
            "            \"key\":\"f00172\",\n" +
            "            \"val\":\"smile\",\n" +
            "            \"smile\":\"f00172\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0032\",\n" +
            "            \"val\":\"blush\",\n" +
            "            \"blush\":\"f0032\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00174\",\n" +
            "            \"val\":\"smiley\",\n" +
            "            \"smiley\":\"f00174\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00165\",\n" +
            "            \"val\":\"relaxed\",\n" +
            "            \"relaxed\":\"f00165\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00207\",\n" +
            "            \"val\":\"wink\",\n" +
            "            \"wink\":\"f00207\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00107\",\n" +
            "            \"val\":\"heart_eyes\",\n" +
            "            \"heart_eyes\":\"f00107\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00128\",\n" +
            "            \"val\":\"kissing_heart\",\n" +
            "            \"kissing_heart\":\"f00128\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00127\",\n" +
            "            \"val\":\"kissing_closed_eyes\",\n" +
            "            \"kissing_closed_eyes\":\"f00127\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0099\",\n" +
            "            \"val\":\"grin\",\n" +
            "            \"grin\":\"f0099\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00166\",\n" +
            "            \"val\":\"relieved\",\n" +
            "            \"relieved\":\"f00166\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00188\",\n" +
            "            \"val\":\"stuck_out_tongue_winking_eye\",\n" +
            "            \"stuck_out_tongue_winking_eye\":\"f00188\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00187\",\n" +
            "            \"val\":\"stuck_out_tongue_closed_eyes\",\n" +
            "            \"stuck_out_tongue_closed_eyes\":\"f00187\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00200\",\n" +
            "            \"val\":\"unamused\",\n" +
            "            \"unamused\":\"f00200\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00176\",\n" +
            "            \"val\":\"smirk\",\n" +
            "            \"smirk\":\"f00176\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00192\",\n" +
            "            \"val\":\"sweat\",\n" +
            "            \"sweat\":\"f00192\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00161\",\n" +
            "            \"val\":\"pensive\",\n" +
            "            \"pensive\":\"f00161\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0061\",\n" +
            "            \"val\":\"confounded\",\n" +
            "            \"confounded\":\"f0061\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0075\",\n" +
            "            \"val\":\"disappointed_relieved\",\n" +
            "            \"disappointed_relieved\":\"f0075\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0059\",\n" +
            "            \"val\":\"cold_sweat\",\n" +
            "            \"cold_sweat\":\"f0059\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0086\",\n" +
            "            \"val\":\"fearful\",\n" +
            "            \"fearful\":\"f0086\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00162\",\n" +
            "            \"val\":\"persevere\",\n" +
            "            \"persevere\":\"f00162\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0066\",\n" +
            "            \"val\":\"cry\",\n" +
            "            \"cry\":\"f0066\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00180\",\n" +
            "            \"val\":\"sob\",\n" +
            "            \"sob\":\"f00180\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00123\",\n" +
            "            \"val\":\"joy\",\n" +
            "            \"joy\":\"f00123\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00168\",\n" +
            "            \"val\":\"scream\",\n" +
            "            \"scream\":\"f00168\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f009\",\n" +
            "            \"val\":\"angry\",\n" +
            "            \"angry\":\"f009\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00171\",\n" +
            "            \"val\":\"sleepy\",\n" +
            "            \"sleepy\":\"f00171\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00148\",\n" +
            "            \"val\":\"mask\",\n" +
            "            \"mask\":\"f00148\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00120\",\n" +
            "            \"val\":\"innocent\",\n" +
            "            \"innocent\":\"f00120\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00209\",\n" +
            "            \"val\":\"yum\",\n" +
            "            \"yum\":\"f00209\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0010\",\n" +
            "            \"val\":\"anguished\",\n" +
            "            \"anguished\":\"f0010\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0095\",\n" +
            "            \"val\":\"frowning\",\n" +
            "            \"frowning\":\"f0095\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00117\",\n" +
            "            \"val\":\"hushed\",\n" +
            "            \"hushed\":\"f00117\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0076\",\n" +
            "            \"val\":\"dizzy_face\",\n" +
            "            \"dizzy_face\":\"f0076\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00186\",\n" +
            "            \"val\":\"stuck_out_tongue\",\n" +
            "            \"stuck_out_tongue\":\"f00186\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00158\",\n" +
            "            \"val\":\"no_mouth\",\n" +
            "            \"no_mouth\":\"f00158\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00190\",\n" +
            "            \"val\":\"sunglasses\",\n" +
            "            \"sunglasses\":\"f00190\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00194\",\n" +
            "            \"val\":\"sweat_smile\",\n" +
            "            \"sweat_smile\":\"f00194\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00208\",\n" +
            "            \"val\":\"worried\",\n" +
            "            \"worried\":\"f00208\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f001\",\n" +
            "            \"val\":\"1\",\n" +
            "            \"1\":\"f001\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f002\",\n" +
            "            \"val\":\"-1\",\n" +
            "            \"-1\":\"f002\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0051\",\n" +
            "            \"val\":\"clap\",\n" +
            "            \"clap\":\"f0051\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00203\",\n" +
            "            \"val\":\"v\",\n" +
            "            \"v\":\"f00203\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00163\",\n" +
            "            \"val\":\"pray\",\n" +
            "            \"pray\":\"f00163\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0091\",\n" +
            "            \"val\":\"fist\",\n" +
            "            \"fist\":\"f0091\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00106\",\n" +
            "            \"val\":\"heart\",\n" +
            "            \"heart\":\"f00106\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0037\",\n" +
            "            \"val\":\"broken_heart\",\n" +
            "            \"broken_heart\":\"f0037\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00109\",\n" +
            "            \"val\":\"heartbeat\",\n" +
            "            \"heartbeat\":\"f00109\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00183\",\n" +
            "            \"val\":\"sparkling_heart\",\n" +
            "            \"sparkling_heart\":\"f00183\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0069\",\n" +
            "            \"val\":\"cupid\",\n" +
            "            \"cupid\":\"f0069\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0023\",\n" +
            "            \"val\":\"beer\",\n" +
            "            \"beer\":\"f0023\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0024\",\n" +
            "            \"val\":\"beers\",\n" +
            "            \"beers\":\"f0024\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0029\",\n" +
            "            \"val\":\"birthday\",\n" +
            "            \"birthday\":\"f0029\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00111\",\n" +
            "            \"val\":\"heavy_exclamation_mark\",\n" +
            "            \"heavy_exclamation_mark\":\"f00111\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0021\",\n" +
            "            \"val\":\"bangbang\",\n" +
            "            \"bangbang\":\"f0021\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00121\",\n" +
            "            \"val\":\"interrobang\",\n" +
            "            \"interrobang\":\"f00121\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00201\",\n" +
            "            \"val\":\"underage\",\n" +
            "            \"underage\":\"f00201\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00156\",\n" +
            "            \"val\":\"no_bicycles\",\n" +
            "            \"no_bicycles\":\"f00156\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0092\",\n" +
            "            \"val\":\"flushed\",\n" +
            "            \"flushed\":\"f0092\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00157\",\n" +
            "            \"val\":\"no_mobile_phones\",\n" +
            "            \"no_mobile_phones\":\"f00157\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00199\",\n" +
            "            \"val\":\"u7981\",\n" +
            "            \"u7981\":\"f00199\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00202\",\n" +
            "            \"val\":\"up\",\n" +
            "            \"up\":\"f00202\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00191\",\n" +
            "            \"val\":\"sunny\",\n" +
            "            \"sunny\":\"f00191\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00152\",\n" +
            "            \"val\":\"moon\",\n" +
            "            \"moon\":\"f00152\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00114\",\n" +
            "            \"val\":\"high_brightness\",\n" +
            "            \"high_brightness\":\"f00114\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0089\",\n" +
            "            \"val\":\"first_quarter_moon_with_face\",\n" +
            "            \"first_quarter_moon_with_face\":\"f0089\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00210\",\n" +
            "            \"val\":\"zap\",\n" +
            "            \"zap\":\"f00210\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00178\",\n" +
            "            \"val\":\"snowflake\",\n" +
            "            \"snowflake\":\"f00178\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0055\",\n" +
            "            \"val\":\"cloud\",\n" +
            "            \"cloud\":\"f0055\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00195\",\n" +
            "            \"val\":\"tada\",\n" +
            "            \"tada\":\"f00195\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0022\",\n" +
            "            \"val\":\"bear\",\n" +
            "            \"bear\":\"f0022\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0044\",\n" +
            "            \"val\":\"cat\",\n" +
            "            \"cat\":\"f0044\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0063\",\n" +
            "            \"val\":\"cow\",\n" +
            "            \"cow\":\"f0063\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0077\",\n" +
            "            \"val\":\"dog\",\n" +
            "            \"dog\":\"f0077\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00102\",\n" +
            "            \"val\":\"hamster\",\n" +
            "            \"hamster\":\"f00102\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00151\",\n" +
            "            \"val\":\"monkey_face\",\n" +
            "            \"monkey_face\":\"f00151\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00164\",\n" +
            "            \"val\":\"rabbit\",\n" +
            "            \"rabbit\":\"f00164\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00196\",\n" +
            "            \"val\":\"tiger\",\n" +
            "            \"tiger\":\"f00196\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00198\",\n" +
            "            \"val\":\"turtle\",\n" +
            "            \"turtle\":\"f00198\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00205\",\n" +
            "            \"val\":\"whale\",\n" +
            "            \"whale\":\"f00205\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00206\",\n" +
            "            \"val\":\"whale2\",\n" +
            "            \"whale2\":\"f00206\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0078\",\n" +
            "            \"val\":\"dolphin\",\n" +
            "            \"dolphin\":\"f0078\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0064\",\n" +
            "            \"val\":\"crocodile\",\n" +
            "            \"crocodile\":\"f0064\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0080\",\n" +
            "            \"val\":\"dragon_face\",\n" +
            "            \"dragon_face\":\"f0080\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00184\",\n" +
            "            \"val\":\"squirrel\",\n" +
            "            \"squirrel\":\"f00184\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00105\",\n" +
            "            \"val\":\"hatching_chick\",\n" +
            "            \"hatching_chick\":\"f00105\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00104\",\n" +
            "            \"val\":\"hatched_chick\",\n" +
            "            \"hatched_chick\":\"f00104\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0019\",\n" +
            "            \"val\":\"baby_chick\",\n" +
            "            \"baby_chick\":\"f0019\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0094\",\n" +
            "            \"val\":\"frog\",\n" +
            "            \"frog\":\"f0094\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0011\",\n" +
            "            \"val\":\"ant\",\n" +
            "            \"ant\":\"f0011\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0038\",\n" +
            "            \"val\":\"bug\",\n" +
            "            \"bug\":\"f0038\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0025\",\n" +
            "            \"val\":\"beetle\",\n" +
            "            \"beetle\":\"f0025\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0097\",\n" +
            "            \"val\":\"ghost\",\n" +
            "            \"ghost\":\"f0097\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f003\",\n" +
            "            \"val\":\"accept\",\n" +
            "            \"accept\":\"f003\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f004\",\n" +
            "            \"val\":\"airplane\",\n" +
            "            \"airplane\":\"f004\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f005\",\n" +
            "            \"val\":\"alarm_clock\",\n" +
            "            \"alarm_clock\":\"f005\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f006\",\n" +
            "            \"val\":\"ambulance\",\n" +
            "            \"ambulance\":\"f006\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f007\",\n" +
            "            \"val\":\"angel\",\n" +
            "            \"angel\":\"f007\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0012\",\n" +
            "            \"val\":\"apple\",\n" +
            "            \"apple\":\"f0012\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0017\",\n" +
            "            \"val\":\"arrows_counterclockwise\",\n" +
            "            \"arrows_counterclockwise\":\"f0017\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0020\",\n" +
            "            \"val\":\"balloon\",\n" +
            "            \"balloon\":\"f0020\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0026\",\n" +
            "            \"val\":\"beginner\",\n" +
            "            \"beginner\":\"f0026\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0028\",\n" +
            "            \"val\":\"bikini\",\n" +
            "            \"bikini\":\"f0028\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0030\",\n" +
            "            \"val\":\"black_nib\",\n" +
            "            \"black_nib\":\"f0030\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0031\",\n" +
            "            \"val\":\"blossom\",\n" +
            "            \"blossom\":\"f0031\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0033\",\n" +
            "            \"val\":\"bomb\",\n" +
            "            \"bomb\":\"f0033\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0034\",\n" +
            "            \"val\":\"boom\",\n" +
            "            \"boom\":\"f0034\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0035\",\n" +
            "            \"val\":\"bow\",\n" +
            "            \"bow\":\"f0035\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0036\",\n" +
            "            \"val\":\"bread\",\n" +
            "            \"bread\":\"f0036\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0039\",\n" +
            "            \"val\":\"bulb\",\n" +
            "            \"bulb\":\"f0039\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0041\",\n" +
            "            \"val\":\"cake\",\n" +
            "            \"cake\":\"f0041\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0040\",\n" +
            "            \"val\":\"cactus\",\n" +
            "            \"cactus\":\"f0040\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0042\",\n" +
            "            \"val\":\"camera\",\n" +
            "            \"camera\":\"f0042\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0043\",\n" +
            "            \"val\":\"candy\",\n" +
            "            \"candy\":\"f0043\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0046\",\n" +
            "            \"val\":\"checkered_flag\",\n" +
            "            \"checkered_flag\":\"f0046\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0047\",\n" +
            "            \"val\":\"cherries\",\n" +
            "            \"cherries\":\"f0047\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0048\",\n" +
            "            \"val\":\"cherry_blossom\",\n" +
            "            \"cherry_blossom\":\"f0048\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0049\",\n" +
            "            \"val\":\"chocolate_bar\",\n" +
            "            \"chocolate_bar\":\"f0049\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0050\",\n" +
            "            \"val\":\"christmas_tree\",\n" +
            "            \"christmas_tree\":\"f0050\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0052\",\n" +
            "            \"val\":\"clapper\",\n" +
            "            \"clapper\":\"f0052\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0054\",\n" +
            "            \"val\":\"closed_umbrella\",\n" +
            "            \"closed_umbrella\":\"f0054\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0053\",\n" +
            "            \"val\":\"closed_lock_with_key\",\n" +
            "            \"closed_lock_with_key\":\"f0053\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0056\",\n" +
            "            \"val\":\"clubs\",\n" +
            "            \"clubs\":\"f0056\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0057\",\n" +
            "            \"val\":\"cocktail\",\n" +
            "            \"cocktail\":\"f0057\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0058\",\n" +
            "            \"val\":\"coffee\",\n" +
            "            \"coffee\":\"f0058\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0060\",\n" +
            "            \"val\":\"confetti_ball\",\n" +
            "            \"confetti_ball\":\"f0060\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0065\",\n" +
            "            \"val\":\"crown\",\n" +
            "            \"crown\":\"f0065\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0070\",\n" +
            "            \"val\":\"dancer\",\n" +
            "            \"dancer\":\"f0070\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0071\",\n" +
            "            \"val\":\"dancers\",\n" +
            "            \"dancers\":\"f0071\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0072\",\n" +
            "            \"val\":\"dart\",\n" +
            "            \"dart\":\"f0072\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0079\",\n" +
            "            \"val\":\"doughnut\",\n" +
            "            \"doughnut\":\"f0079\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0088\",\n" +
            "            \"val\":\"first_quarter_moon\",\n" +
            "            \"first_quarter_moon\":\"f0088\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0093\",\n" +
            "            \"val\":\"fries\",\n" +
            "            \"alarm_clock\":\"f005\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0096\",\n" +
            "            \"val\":\"game_die\",\n" +
            "            \"game_die\":\"f0096\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0098\",\n" +
            "            \"val\":\"golf\",\n" +
            "            \"golf\":\"f0098\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00100\",\n" +
            "            \"val\":\"guitar\",\n" +
            "            \"guitar\":\"f00100\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00101\",\n" +
            "            \"val\":\"gun\",\n" +
            "            \"gun\":\"f00101\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00112\",\n" +
            "            \"val\":\"herb\",\n" +
            "            \"herb\":\"f00112\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00113\",\n" +
            "            \"val\":\"hibiscus\",\n" +
            "            \"hibiscus\":\"f00113\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00115\",\n" +
            "            \"val\":\"high_heel\",\n" +
            "            \"high_heel\":\"f00115\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00116\",\n" +
            "            \"val\":\"hocho\",\n" +
            "            \"hocho\":\"f00116\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00118\",\n" +
            "            \"val\":\"icecream\",\n" +
            "            \"icecream\":\"f00118\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00119\",\n" +
            "            \"val\":\"ideograph_advantage\",\n" +
            "            \"ideograph_advantage\":\"f00119\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00122\",\n" +
            "            \"val\":\"jack_o_lantern\",\n" +
            "            \"jack_o_lantern\":\"f00122\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00125\",\n" +
            "            \"val\":\"key\",\n" +
            "            \"key\":\"f00125\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00126\",\n" +
            "            \"val\":\"kiss\",\n" +
            "            \"kiss\":\"f00126\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00131\",\n" +
            "            \"val\":\"lock\",\n" +
            "            \"lock\":\"f00131\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00132\",\n" +
            "            \"val\":\"lollipop\",\n" +
            "            \"lollipop\":\"f00132\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00133\",\n" +
            "            \"val\":\"mag\",\n" +
            "            \"mag\":\"f00133\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00150\",\n" +
            "            \"val\":\"moneybag\",\n" +
            "            \"moneybag\":\"f00150\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0027\",\n" +
            "            \"val\":\"bell\",\n" +
            "            \"bell\":\"f0027\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00155\",\n" +
            "            \"val\":\"no_bell\",\n" +
            "            \"no_bell\":\"f00155\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00167\",\n" +
            "            \"val\":\"ribbon\",\n" +
            "            \"ribbon\":\"f00167\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00170\",\n" +
            "            \"val\":\"skull\",\n" +
            "            \"skull\":\"f00170\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00179\",\n" +
            "            \"val\":\"snowman\",\n" +
            "            \"snowman\":\"f00179\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00181\",\n" +
            "            \"val\":\"spaghetti\",\n" +
            "            \"spaghetti\":\"f00181\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00182\",\n" +
            "            \"val\":\"sparkles\",\n" +
            "            \"sparkles\":\"f00182\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00185\",\n" +
            "            \"val\":\"strawberry\",\n" +
            "            \"strawberry\":\"f00185\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00189\",\n" +
            "            \"val\":\"sunflower\",\n" +
            "            \"sunflower\":\"f00189\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00193\",\n" +
            "            \"val\":\"sweat_drops\",\n" +
            "            \"sweat_drops\":\"f00193\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00197\",\n" +
            "            \"val\":\"toilet\",\n" +
            "            \"toilet\":\"f00197\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00204\",\n" +
            "            \"val\":\"watermelon\",\n" +
            "            \"watermelon\":\"f00204\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f008\",\n" +
            "            \"val\":\"anger\",\n" +
            "            \"anger\":\"f008\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0045\",\n" +
            "            \"val\":\"chart\",\n" +
            "            \"chart\":\"f0045\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0062\",\n" +
            "            \"val\":\"corn\",\n" +
            "            \"corn\":\"f0062\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0074\",\n" +
            "            \"val\":\"deciduous_tree\",\n" +
            "            \"deciduous_tree\":\"f0074\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0073\",\n" +
            "            \"val\":\"dash\",\n" +
            "            \"dash\":\"f0073\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0081\",\n" +
            "            \"val\":\"dress\",\n" +
            "            \"dress\":\"f0081\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0082\",\n" +
            "            \"val\":\"ear_of_rice\",\n" +
            "            \"ear_of_rice\":\"f0082\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0084\",\n" +
            "            \"val\":\"eyes\",\n" +
            "            \"eyes\":\"f0084\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0085\",\n" +
            "            \"val\":\"fallen_leaf\",\n" +
            "            \"fallen_leaf\":\"f0085\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0087\",\n" +
            "            \"val\":\"feet\",\n" +
            "            \"feet\":\"f0087\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0090\",\n" +
            "            \"val\":\"fishing_pole_and_fish\",\n" +
            "            \"fishing_pole_and_fish\":\"f0090\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00103\",\n" +
            "            \"val\":\"hankey\",\n" +
            "            \"hankey\":\"f00103\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00110\",\n" +
            "            \"val\":\"heavy_check_mark\",\n" +
            "            \"heavy_check_mark\":\"f00110\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00129\",\n" +
            "            \"val\":\"leaves\",\n" +
            "            \"leaves\":\"f00129\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00130\",\n" +
            "            \"val\":\"lipstick\",\n" +
            "            \"lipstick\":\"f00130\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00144\",\n" +
            "            \"val\":\"mag_right\",\n" +
            "            \"mag_right\":\"f00144\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00145\",\n" +
            "            \"val\":\"mailbox_with_mail\",\n" +
            "            \"mailbox_with_mail\":\"f00145\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00146\",\n" +
            "            \"val\":\"mailbox_with_no_mail\",\n" +
            "            \"mailbox_with_no_mail\":\"f00146\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00147\",\n" +
            "            \"val\":\"man_with_gua_pi_mao\",\n" +
            "            \"man_with_gua_pi_mao\":\"f00147\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00149\",\n" +
            "            \"val\":\"metal\",\n" +
            "            \"metal\":\"f00149\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00153\",\n" +
            "            \"val\":\"mushroom\",\n" +
            "            \"mushroom\":\"f00153\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00154\",\n" +
            "            \"val\":\"musical_keyboard\",\n" +
            "            \"musical_keyboard\":\"f00154\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00160\",\n" +
            "            \"val\":\"on\",\n" +
            "            \"on\":\"f00160\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0015\",\n" +
            "            \"val\":\"arrow_right\",\n" +
            "            \"arrow_right\":\"f0015\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0014\",\n" +
            "            \"val\":\"arrow_left\",\n" +
            "            \"arrow_left\":\"f0014\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0016\",\n" +
            "            \"val\":\"arrow_up\",\n" +
            "            \"arrow_up\":\"f0016\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0013\",\n" +
            "            \"val\":\"arrow_down\",\n" +
            "            \"arrow_down\":\"f0013\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0018\",\n" +
            "            \"val\":\"atm\",\n" +
            "            \"atm\":\"f0018\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0068\",\n" +
            "            \"val\":\"crystal_ball\",\n" +
            "            \"crystal_ball\":\"f0068\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0083\",\n" +
            "            \"val\":\"eight_spoked_asterisk\",\n" +
            "            \"eight_spoked_asterisk\":\"f0083\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00159\",\n" +
            "            \"val\":\"octocat\",\n" +
            "            \"octocat\":\"f00159\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f0067\",\n" +
            "            \"val\":\"crying_cat_face\",\n" +
            "            \"crying_cat_face\":\"f0067\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00108\",\n" +
            "            \"val\":\"heart_eyes_cat\",\n" +
            "            \"heart_eyes_cat\":\"f00108\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00124\",\n" +
            "            \"val\":\"joy_cat\",\n" +
            "            \"joy_cat\":\"f00124\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00169\",\n" +
            "            \"val\":\"scream_cat\",\n" +
            "            \"scream_cat\":\"f00169\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00173\",\n" +
            "            \"val\":\"smile_cat\",\n" +
            "            \"smile_cat\":\"f00173\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00175\",\n" +
            "            \"val\":\"smiley_cat\",\n" +
            "            \"smiley_cat\":\"f00175\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":\"f00177\",\n" +
            "            \"val\":\"smirk_cat\",\n" +
            "            \"smirk_cat\":\"f00177\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";
    /**
     * Parsed form of mEmojiJson, filled lazily by getEmoji. It stays null until the first call.
     */
    public List<JSONObject> mAllEmojis;

    /**
     * Returns the built-in emoji entries, parsing mEmojiJson once and handing back the same list
     * on later calls. Every caller shares that one list, so changing it changes what all later
     * callers see.
     */
    public List<JSONObject> getEmoji() {
        // A null result from the parse chain is not cached, so the next call parses again instead
        // of remembering the null.
        if (mAllEmojis == null) {
            // Parses the text, takes the "emoji" array, then converts it to a list of its entry
            // objects.
            mAllEmojis = JSONUtil.getList(JSONUtil.getArray(JSONUtil.getStringToJson(mEmojiJson), "emoji"));
        }
        // Because the list is cached, repeated calls return the same JSONObject instances. For
        // example, the object returned by getEmoji().get(0) is the same object on every call. This
        // is what lets saveNearEmoji recognise a table entry already in the recent list by
        // identity. When the parse chain produced null, this returns null, and callers that index
        // into the result must check for that first.
        return mAllEmojis;
    }
    /**
     * Recently used emojis, newest first. The shown code never sets it to null. To getNearEmoji,
     * an empty list means "reload from storage".
     */
    public List<JSONObject> mNearEmojis;
    /**
     * Returns the recent list, loading it from the "NearEmoji" preference only while the in-memory
     * list is empty. Once saveNearEmoji has added an entry, the stored value is not read again by
     * this helper, and the in-memory list is the one in force. Returns null when the stored text
     * yields no list; in that case the field is left as a fresh empty list.
     */
    public List<JSONObject> getNearEmoji() {
        // Empty counts as unloaded because the constructor creates an empty list. As a result,
        // while nothing has been saved yet, every call reads the preference again.
        if (mNearEmojis == null || mNearEmojis.size() == 0) {
            // "" is the default when nothing has been stored. The cast assumes the value under
            // this key is a String, which saveNearEmoji ensures by always writing Gson output.
            String emoji = (String) SharedPreferencesUtils.getParameter(mContext, "NearEmoji", "");
            // Reset before parsing so that an early null return below still leaves a non-null,
            // empty list for saveNearEmoji to add to.
            mNearEmojis = new ArrayList<>();
            // The stored text is read as a JSON array whose items are Gson's form of a JSONObject.
            // For example, after saving entry B and then entry A in one session, the stored text
            // holds two items, A's wrapper first and B's second. Here list then holds two wrapper
            // objects, and the loop below leaves mNearEmojis as two rebuilt entries in that same
            // newest-first order. The rebuilt entries are new objects, not the instances that
            // getEmoji hands out. As a result, saveNearEmoji does not match them against table
            // entries passed in later.
            List<JSONObject> list = JSONUtil.getList(JSONUtil.getStringToJsonArray(emoji));
            // Callers must handle null here, which is distinct from the empty-list case. The field
            // itself stays empty and non-null.
            if (list == null) return null;
            // Gson serialises org.json.JSONObject with its internal map under "nameValuePairs"
            for (JSONObject object : list) {
                // Each stored item has the shape {"nameValuePairs":{"key":...,"val":...}}.
                // Unwrapping it rebuilds the plain entry, so this read and the Gson write in
                // saveNearEmoji must change together.
                mNearEmojis.add(JSONUtil.getJsonObject(object, "nameValuePairs"));
            }
        }
        // Returns the field itself, not a copy. Changes made by the caller alter what
        // saveNearEmoji writes next.
        return mNearEmojis;
    }

    /**
     * Moves emoji to the front of the recent list and writes the whole list back to the
     * "NearEmoji" preference. Call getNearEmoji first: while the in-memory list is still empty,
     * saving stores only this one entry and replaces whatever list was stored before.
     */
    public void saveNearEmoji(JSONObject emoji) {
        // contains and remove use JSONObject.equals, which org.json does not override. An entry
        // therefore matches only when the very same instance is passed in. An object with the same
        // contents built elsewhere is added as a separate entry.
        if (mNearEmojis.contains(emoji)) {
            // List.remove(Object) is the overload chosen here because emoji is a JSONObject, not
            // an int. It therefore removes by the same identity match that contains used, not by
            // position. It removes only the first match. Because each save takes out the existing
            // copy before inserting, this method alone never leaves a given instance in the list
            // twice. Example: with [A, B, C], saving C removes it to give [A, B], and the insert
            // below yields [C, A, B]. Saving A instead leaves [A, B, C] with the same contents and
            // order.
            mNearEmojis.remove(emoji);
        }
        // Index 0 keeps the list newest first, e.g. saving instance B onto [A, B] gives [B, A]. No
        // length limit is applied, so the list grows by one for each instance not already present.
        mNearEmojis.add(0, emoji);
        // Gson writes each JSONObject by its internal fields. That is where the "nameValuePairs"
        // wrapper read back in getNearEmoji comes from.
        Gson gson = new Gson();
        // The list is never empty at this point, because an entry was just added, so the stored
        // text always holds at least one item. Gson serialises each element through its runtime
        // fields. For a one-item list holding the table's first entry, the result is
        // [{"nameValuePairs":{"key":"f00172","val":"smile","smile":"f00172"}}]. That is the shape
        // getNearEmoji expects when it reads the value back. The written text grows with every
        // distinct instance saved, since nothing here trims the list before serialising it.
        String emojistr = gson.toJson(mNearEmojis);
        // The full list is written on every save, so after each call the stored value matches
        // mNearEmojis.
        SharedPreferencesUtils.setParameter(mContext, "NearEmoji", emojistr);
    }
}
