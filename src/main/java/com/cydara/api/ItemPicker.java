/*
 * Chooses which API base URL to try next from group groupId of ApiHostPool, skipping hosts
 * recorded as used. Each nextItem call rebuilds candidates from the pool, then picks by mode: 0,
 * the two-argument constructor's default, prefers hosts by language; 1 applies the strategy
 * bitmask; any other mode returns the previous selection. markSelectedUsed records the last pick
 * so that later calls skip it, and reset starts a new cycle. The exhausted case returns null and
 * clears the used list.
 */
package com.cydara.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ItemPicker {

    private String selected;
    /**
     * Toggle for pickAfterRemovingTwo, alternating between the first two used hosts once both
     * allowed hosts have been used.
     */
    private boolean alternate=false;
    /**
     * Hosts recorded by markSelectedUsed since the last reset. candidates is rebuilt on every
     * call, so this list is the only memory of earlier picks.
     */
    private List<String> usedItems;
    private List<String> candidates;
    private Random random;
    private int groupId;
    private String language;
    private int mode;
    private int strategy;


    public ItemPicker(int groupId,String language) {
        usedItems = new ArrayList<>();
        candidates = new ArrayList<>();
        random = new Random();
        this.groupId = groupId;
        this.language = language;
    }
    public ItemPicker(int groupId,String language,int mode,int strategy){
        usedItems = new ArrayList<>();
        candidates = new ArrayList<>();
        random = new Random();
        this.groupId = groupId;
        this.language = language;
        this.mode = mode;
        this.strategy = strategy;
    }
    public String getLanguage() {
        return language;
    }
    public String nextItem(){
        candidates.clear();
        candidates.addAll(ApiHostPool.getInstance().getHosts(groupId));
        if (this.mode == 0 ){
            selected = pickByLanguage();
        }else if (this.mode == 1){
            selected=pickByStrategy();
        }
        return selected;
    }
    /**
     * 基于语言判定的选取URL方法
     */
    private String pickByLanguage(){
        candidates.removeAll(usedItems);
        if (candidates.size()==0){
            usedItems.clear();
            selected="";
            return null;
        }
        // With all four hosts unused, zh picks randomly from the first two entries and other
        // languages from the last two. Once any host is used the list shrinks, so zh takes the
        // first remaining host and other languages the last. For example, with host 0 used, zh
        // gets host 1 and others get host 3.
        if (this.language.equals("zh")){
            if (candidates.size() == 4){
                return candidates.get(random.nextInt(2));
            }else {
                return candidates.get(0);
            }
        }else{
            if (candidates.size() == 4){
                return candidates.get(2+random.nextInt(2));
            }else {
                return candidates.get(candidates.size()-1);
            }
        }
    }


    /**
     * 基于策略判定的选取URL方法
     */
    private String pickByStrategy(){
        if (candidates.size()==0&&usedItems.size()==0){
            return null;
        }
        // Once all four hosts are used the cycle ends: the list is cleared and null is returned,
        // so the next call starts over.
        if (usedItems.size() == 4){
            usedItems.clear();
            selected="";
            alternate = false;
            return null;
        }
        try {
        // The low byte is a mask over the four hosts, with bit 0 for index 3 up to bit 3 for index
        // 0. A single bit returns that host whether or not it is used; several bits pick among the
        // enabled hosts. Index removals shift later entries, so pickAfterRemovingTwo(0,0) drops
        // hosts 0 and 1, leaving 2 and 3 for 0x03.
        switch (this.strategy&0xff){
            case 0x01:
                return candidates.get(3);
            case 0x02:
                return candidates.get(2);
            case 0x03:
                return pickAfterRemovingTwo(0,0);
            case 0x04:
                return candidates.get(1);
            case 0x05:
                return pickAfterRemovingTwo(0,1);
            case 0x06:
                return pickAfterRemovingTwo(0,2);
            case 0x07:
                return pickAfterRemoving(0);
            case 0x08:
                return candidates.get(0);
            case 0x09:
                return pickAfterRemovingTwo(1,1);
            case 0x0a:
                return  pickAfterRemovingTwo(1,2);
            case 0x0b:
                return pickAfterRemoving(1);
            case 0x0c:
                return pickAfterRemovingTwo(2,2);
            case 0x0d:
                return pickAfterRemoving(2);
            case 0x0e:
                return pickAfterRemoving(3);
            case 0x0f://随机切换
                candidates.removeAll(usedItems);
                return candidates.get(random.nextInt(candidates.size()));
            default:
                return null;
        }
        }catch (Exception e){
            return null;
        }
    }

    public void reset(){
        usedItems.clear();
        selected=null;
        alternate=false;
    }
    public void markSelectedUsed(){
        usedItems.add(selected);
        selected=null;
    }

    /**
     * 移除一个选项后，在剩余选项中动态选择一个地址
     */
    private String pickAfterRemoving(int rule){
        candidates.remove(rule);
        candidates.removeAll(usedItems);
        if (candidates.size()==0){
            return  usedItems.get(random.nextInt(usedItems.size()));
        }
        return candidates.get(random.nextInt(candidates.size()));
    }

    /**
     * 移除二个选项后，在剩余选项中动态选择一个地址
     */
    private String pickAfterRemovingTwo(int rule1,int rule2){
        candidates.remove(rule1);
        candidates.remove(rule2);
        candidates.removeAll(usedItems);
        if (candidates.size()==0){
            if (alternate){
                alternate = false;
                if (usedItems.size()<2){
                    return usedItems.get(0);
                }
                return usedItems.get(1);
            }else{
                alternate = true;
                return usedItems.get(0);
            }
        }
        return candidates.get(random.nextInt(candidates.size()));
    }

}
