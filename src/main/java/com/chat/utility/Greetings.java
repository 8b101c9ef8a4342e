/*
 * Maps fixed Chinese chat phrases to canned replies and finds the reply for a user's message. The
 * constructor fills one public map. `queryGreeting` strips punctuation and outer whitespace from
 * the input. It then scans every entry and compares the input against each key after the same
 * stripping through `getFilterString`. The first equal key gives the reply, and an empty string
 * means no match. Because keys are normalized only at comparison time, lookup is a linear scan
 * rather than a hash lookup.
 */
package com.chat.utility;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Greetings{
    /**
     * Keys are the raw phrases, some with trailing punctuation, and values are the replies. The
     * field is public and mutable, so entries added later by other code take part in lookups the
     * same way.
     */
    public HashMap<String,String>greetingsList =new HashMap<String,String>();

    /**
     * Every put stores a phrase and its reply. A repeated key would silently replace the earlier
     * reply rather than add a second one.
     */
    public Greetings(){
        //基础问答
        greetingsList.put("你好", "您好啊,请问有什么需要帮助您的？");
        greetingsList.put("您好", "您好啊,请问有什么需要帮助您的？");
        greetingsList.put("早上好", "早上好啊,请问有什么需要帮助您的？");
        greetingsList.put("中午好", "中午好啊,请问有什么需要帮助您的？");
        greetingsList.put("晚上好", "晚上好啊,请问有什么需要帮助您的？");
        greetingsList.put("今天天气真好", "好天气要搭配好心情噢，呵呵！");
        greetingsList.put("亲在吗", "一直都在这里守候哦.");
        greetingsList.put("今天太阳不错",  "我也这么觉得哦！");
        greetingsList.put("吃饭了吗",  "还没肚子饿呢，嘿嘿。");
        greetingsList.put("你口渴吗",  "刚喝过饮料呢！");
        greetingsList.put("聊天吗",  "偶很乐意哦，请问有什么需要帮助您的？");
        greetingsList.put("我们来聊聊",  "偶很乐意哦，请问有什么需要帮助您的？");
        greetingsList.put("天气不错哦",  "天气真的不错啊，看来你的心情不错呀！");
        greetingsList.put("你今天开心吗",  "每天都很开心噢！");
        greetingsList.put("美女好",  "呵呵,您好,嘴巴好甜哦!");
        greetingsList.put("帅哥好",  "您好啊~不过偶只是您的语音助手,呵呵。");
        greetingsList.put("好久不见了",  "是的，请问有什么可以帮助到您？");
        greetingsList.put("你不认识我了吗",  "不好意思哦...我不理解您想说什么？");
        greetingsList.put("你好漂亮哦",  "哈，偶很低调的，您还是知道啦！");
        greetingsList.put("身材也很好",  "嘻嘻，我也这么认为。");
        greetingsList.put("下雨天你的心情好吗",  "不是很好呢！");
        greetingsList.put("早上好呀，早饭吃了吗",  "吃的饱饱的呢！");
        greetingsList.put("你中午吃的好吗",  "蛮好吃的呢。");
        greetingsList.put("你看起来心情不错啊",  "谢谢呢，你看起来也是呢。");
        greetingsList.put("你皮肤不错啊",  "我也这么觉得，嘻嘻，(*^__^*) ");
        greetingsList.put("阿姨好啊",  "偶很年轻哦，别叫阿姨哦。");
        greetingsList.put("晚饭吃的开心吗",  "当然很开心咯！");
        greetingsList.put("小朋友，你好吗",  "很好呀。");
        greetingsList.put("最近保养的很好啊",  "谢谢夸奖呢。");
        greetingsList.put("很开心认识你哦",  "我也是，认识您很荣幸哦。");
        greetingsList.put("很开心认识你",  "我也是，认识您很荣幸哦。");
        greetingsList.put("很开心认识您",  "我也是，认识您很荣幸哦。");
        greetingsList.put("很高兴认识你哦",  "我也是，认识您很荣幸哦。");
        greetingsList.put("很高兴认识你",  "我也是，认识您很荣幸哦。");
        greetingsList.put("很高兴认识您",  "我也是，认识您很荣幸哦。");
        greetingsList.put("你们做的真好",  "谢谢夸奖，偶也觉得你很好，呵呵。");
        greetingsList.put("你很不错",  "我也这么认为啦，继续努力！");
        greetingsList.put("我实在是太满意了",  "嘻嘻，谢谢啦，请继续查询哦。");
        greetingsList.put("我要表扬你们",  "太好了，(*^__^*) ");
        greetingsList.put("你实在是不错啊",  "谢谢您的表扬哦.");
        greetingsList.put("我十分满意",  "谢谢夸奖，偶会继续努力的！");
        greetingsList.put("真的很满意，真的",  "您满意，我就很高兴哦.");
        greetingsList.put("你很好",  "您也很好！");
        greetingsList.put("真专业",  "谢谢哈，(*^__^*) 。");
        greetingsList.put("太喜欢你们了",  "偶也喜欢你哦。");
        greetingsList.put("你们太棒了",  "你也很棒呀!");
        greetingsList.put("你们太专业了，真好",  "多谢夸奖(*^__^*) ");
        greetingsList.put("真的很满意哦",  "谢谢呢!");
        greetingsList.put("你真好",  "你也真好！");
        greetingsList.put("我要夸奖你们",  "谢谢夸奖啦！");
        greetingsList.put("你们真的是太好了",  "太感谢您的表扬！");
        greetingsList.put("太好了",  "谢谢，我们会更加努力的！");
        greetingsList.put("太棒了",  "谢谢，我们会更加努力的！");
        greetingsList.put("真满意",  "谢谢你的肯定哦。");
        greetingsList.put("你们做的我太喜欢了",  "感谢您喜欢哦。");
        greetingsList.put("你做的真的很棒呢",  "是吗？偶也这么认为呢。");
        greetingsList.put("你们的服务态度太好啦",  "谢谢您的肯定，我会更努力哦！");
        greetingsList.put("你们真的很不错呢",  "谢谢您的认同，呵呵。");
        greetingsList.put("你真棒",  "您也是哦！");
        greetingsList.put("你真的太不错了，表扬你哦",  "谢谢您的表扬，我很高兴呢。");
        greetingsList.put("很棒很棒你们",  "谢谢哦。");
        greetingsList.put("你们太好了，感谢",  "真的啊，好高兴呢！");
        greetingsList.put("真的很专业呢",  "谢谢您的肯定哦，真的很高兴(*^__^*) ");
        greetingsList.put("太专业了你们",  "我会害羞的啦！");
        greetingsList.put("真的很不错呢",  "感谢，呵呵，(*^__^*) ");
        greetingsList.put("你们回答的真差",  "不好意思哈，我是新手啦！");
        greetingsList.put("讨厌",  "相信您不久就会喜欢了的,呵呵!");
        greetingsList.put("我要投诉", "生气是拿别人的错误惩罚自己，我们做的不好的地方请您指正,我们会努力做得更好的！");
        greetingsList.put("不满意", "请问你你有什么不满意的哦，详细说给我听听,呵呵");
        greetingsList.put("不喜欢", "不要不开心嘛，我们做的不好的地方请您指正，我们会努力做的更好的！");
        //不满意部分
        greetingsList.put("没有一个我满意的", "不好意思哈，我是新手啦！");
        greetingsList.put("太差了", "“金无足赤,人无完人”,我会努力改进,非常感谢您的建议!");
        greetingsList.put("你太烂了", "“金无足赤,人无完人”,我会努力改进,非常感谢您的建议!");
        greetingsList.put("这是什么烂回答", "非常抱歉哦！我是新来的，您说的我不是太了解~");
        greetingsList.put("完全和我问的没关系", "真的不好意思啊，我是新手，不太懂您的意思。");
        greetingsList.put("文不对题", "您是在说我吗？我会伤心的，呜呜..");
        greetingsList.put("没个对的", "非常抱歉哦，我是新来的！");
        greetingsList.put("回答太不专业了", "不好意思哈，我是新手啦！");
        greetingsList.put("完全不对", "真的不好意思啊，我是新手，不太懂您的意思。");
        greetingsList.put("你们做的真差", "不要不开心嘛,我们做的不好的地方请您指正,我们会努力做的更好的.");
        greetingsList.put("你实在是太差了啊", "不要不开心嘛,我们做的不好的地方请您指正,我们会努力做的更好的.");
        greetingsList.put("我实在是太生气了", "不要不开心嘛,我们做的不好的地方请您指正,我们会努力做的更好的.");
        greetingsList.put("你的服务太差了", "不要不开心嘛,我们做的不好的地方请您指正,我们会努力做的更好的.");
        greetingsList.put("你这是什么回答", "不好意思哈，我是新手啦！");
        greetingsList.put("这也算答案", "真的不好意思啊，我是新手，不太懂您的意思。");
        greetingsList.put("这东西一点都不好", "偶正在不断学习呢!相信通过努力,一定会不断提高自己哦!");
        greetingsList.put("太麻烦了", "不好意思哦...我不理解您想说什么。");
        greetingsList.put("用起来真麻烦", "真的不好意思啊，我是新手，不太懂您的意思。");
        greetingsList.put("一点都不实用", "嘻嘻~我没看懂啦！别笑我哦！");
        greetingsList.put("一点都不好用", "偶正在不断学习呢!相信通过努力,一定会不断提高自己哦!");
        greetingsList.put("太让我失望了", "非常抱歉哦！我是新来的，您说的我不是太了解~");
        greetingsList.put("完全没有用", "您心情又不好了？");
        greetingsList.put("太差劲了", "您这么说我会脸红的啦！");
        greetingsList.put("不知道你在说些什么", "不好意思，您把我给搞晕了。");
        greetingsList.put("没有一个正确的", "兄弟我先抛块砖,有玉的尽管砸过来,偶洗耳恭听。");
        greetingsList.put("你是谁", "我是您的语音助手,7X24小时为您提供服务。");
        greetingsList.put("您是谁", "我是您的语音助手,7X24小时为您提供服务。");
        greetingsList.put("你是干什么的", "我是您的语音助手，请问有什么可以帮您？");
        greetingsList.put("你叫什么", "我是您的语音助手，以后会经常陪伴您的！");
        // The full-width question mark stays in the stored key. Input "你们的服务时间是" still matches,
        // because the key is stripped to the same text during comparison.
        greetingsList.put("你们的服务时间是？", "24小时为您提供服务。");
        greetingsList.put("你是机器还是人", "我是您的语音助手，以后会经常陪伴您的！");
        greetingsList.put("你是机器吗？", "我是您的语音助手，以后会经常陪伴您的！");
    }

    /**
     * Matching is exact equality after normalization, not substring or fuzzy matching. For
     * example, " 你好！ " becomes "你好" and returns its reply, while "你好吗" returns "". A null key
     * throws a NullPointerException at the first trim.
     */
    public String queryGreeting(String key){
        String filterText = key.trim(); // filterText 过滤之前的文字
        // Each character in this class is removed on its own. Spaces are not in the class, so
        // whitespace inside the text survives and only the ends are trimmed.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";  // 通过这个正则表达式匹配 filterText
        Pattern pattern = Pattern.compile(regEx);
        // The second trim is needed because removing punctuation can expose spaces at the ends.
        // For example, "！ 你好" becomes " 你好" and then "你好".
        filterText = pattern.matcher(filterText).replaceAll("").trim();// 这个就是过滤后的 filterText
        // Input made only of punctuation and whitespace filters to "", and the scan is skipped.
        // Without this check, an empty input could match a key that itself normalizes to "".
        if (!filterText.equals("")) {
            // Each comparison normalizes the key anew, so the pattern is compiled once per entry
            // on every call.
            for (Map.Entry<String, String> greeting : greetingsList.entrySet()) {
                // 键也去掉标点后再比较，否则带标点的键永远匹配不上
                if (getFilterString(greeting.getKey()).equals(filterText)) {
                    return greeting.getValue();
                }
            }
        }
        // An empty string, not null, signals that nothing matched, so callers must test for
        // emptiness.
        return "";
    }
    //去除文字中的标点符号
    public static String getFilterString(String source){
        String filterText = source.trim();
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 过滤之前的 regEx
        Pattern pattern = Pattern.compile(regEx);
        // Inner whitespace is kept, so "你 好" stays "你 好" and will not equal the key "你好".
        filterText = pattern.matcher(filterText).replaceAll("").trim();// 过滤后的
        return filterText;
    }

}
