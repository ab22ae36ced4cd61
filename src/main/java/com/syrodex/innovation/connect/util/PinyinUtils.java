/*
 * Turns the first ten characters of a string into search keys: every full-spelling pinyin
 * combination, then every combination of initials, joined by commas. toPinyinAbbreviation looks up
 * each character's readings with pinyin4j and writes them comma-joined, with a space after each
 * character. segmentToMaps splits that text into one map of readings per character.
 * combinePinyinCodes then takes the product across those maps.
 */
package com.syrodex.innovation.connect.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class  PinyinUtils {

    //将字符串拆分为map格式
    public static List<Map<String,Integer>> segmentToMaps(String segment){
        List<Map<String,Integer>> maps = new ArrayList<>();
        // split drops trailing empty strings, so the space after the last character adds no empty
        // row. A leading or doubled space still gives a row holding the empty string.
        String [] rows = segment.split(" ");
        for(String row:rows){
            Map<String,Integer> items = new Hashtable<>();
            String [] content  = row.split(",");
            for(String str:content){
                Integer count = items.get(str);
                // The values count repeats of a reading, but combinePinyinCodes uses only the
                // keys.
                if(count == null) {
                    items.put(str, new Integer(1));
                } else {
                    items.remove(str);
                    items.put(str, count.intValue() + 1);
                }
            }

            maps.add(items);
        }
        return maps;
    }

    public static String combinePinyinCodes(List<Map<String,Integer>> compoundWords){
        Map<String,Integer> head = null;
        Map<String,Integer> first = null;
        // Worked example: the segment "ab,cd ef" gives the maps {ab, cd} and {ef}. head becomes
        // {abef, cdef} and first becomes {ae, ce}, so the result is those four joined by commas,
        // in Hashtable order.
        for(int j = 0;j<compoundWords.size();j++){
            Map<String,Integer> headTemp = new Hashtable<>();
            Map<String,Integer> firstTemp = new Hashtable<>();
            if(head!=null){

                Set<String> keys = head.keySet();

                for(String key:keys){
                    for (String str : compoundWords.get(j).keySet()) {
                        headTemp.put(key + str, 1);

                    }
                }

                Set<String> firstKeys = first.keySet();
                for(String key:firstKeys){
                    for (String str : compoundWords.get(j).keySet()) {
                        try {
                            // Empty readings add nothing to the initials, so a later empty row
                            // keeps the full spellings but leaves first empty.
                            if (!(str.isEmpty())) {
                                firstTemp.put(key + str.charAt(0), 1);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                if(headTemp.size()>0){
                    head.clear();
                    first.clear();
                }
            } else{

                for (String str : compoundWords.get(j).keySet()) {
                    headTemp.put(str, 1);
                    // substring throws on an empty reading, so an empty first row makes
                    // toPinyinAbbreviation return an empty string.
                    firstTemp.put(str.substring(0,1),1);
                }
            }

            if(headTemp.size()>0){
                head = headTemp;
                first = firstTemp;
            }

        }
        String pinyins = "";

        if(head!=null) {
            Set<String> keys = head.keySet();
            for (String key : keys) {
                pinyins += key + ",";
            }
        }

        if(first != null) {
            Set<String> firsts = first.keySet();
            for (String key : firsts) {
                pinyins += key + ",";
            }
        }

        // Drops the trailing comma. An empty list of maps leaves head and first null and returns
        // an empty string.
        return pinyins.length()>0?pinyins.substring(0,pinyins.length()-1):pinyins;
    }

    public static String toPinyinAbbreviation(String raw){
        StringBuffer buffer = new StringBuffer();
        char [] source;
        // Only the first ten characters are converted, which caps how many combinations the
        // product can build.
        if(raw.length()>10){
            source = raw.substring(0,10).toCharArray();
        } else
           source = raw.toCharArray();
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat pinyinFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        pinyinFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        pinyinFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        for(char c : source){
            // Characters above 0x80 go to pinyin4j, in lowercase and without tone marks. A
            // character with no reading appends nothing but still gets its space. All other
            // characters, 0x80 included, are copied as they are.
            if(c > 0x80){
                try{
                    String[] array = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, pinyinFormat);
                    if(array != null){
                        for(int i = 0; i < array.length; i++){
                            buffer.append(array[i]);
                            if(i != array.length-1){
                                buffer.append(",");
                            }
                        }
                    }
                }catch(Exception e){
                    // Any failure, an Error included, gives an empty string instead of a partial
                    // result.
                    return  "";
                }catch (Error er){
                    return "";
                }
            }
            else{
                buffer.append(c);
            }
            buffer.append(" ");
        }

        try{
            return (PinyinUtils.combinePinyinCodes(PinyinUtils.segmentToMaps(buffer.toString())));
        }catch(Exception e){
            return  "";
        }catch (Error er){
            return "";
        }
    }

}
