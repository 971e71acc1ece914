/*
 * Labels looked up by index: gender (0 female, 1 male), eyes (right, left, both), and months from
 * none at 0 to over a year at 13.
 */
package app.option;

public interface DisplayOptions {
    String genderOptions[] = {"女", "男"};
    String eyeNames[] = {"右眼", "左眼", "双眼"};
    String[] months = {"无", "1个月", "2个月", "3个月", "4个月", "5个月", "半年", "7个月",
            "8个月", "9个月", "10个月", "11个月", "12个月", "一年以上"};
}
