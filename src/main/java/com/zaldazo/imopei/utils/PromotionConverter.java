/*
 * Converts a front-end promotion payload into a PromotionsList, producing one entity per SKU info
 * entry. Each entry's optional promotion group has levels, and each level is routed by its real
 * type string. CUT and CUT_GIVE levels become cut or cut-give records, which take shared fields
 * from the group and a value and level from the level itself. Any exception is caught and printed,
 * and the list object created at the start is returned rather than null.
 */
package com.zaldazo.imopei.utils;

import com.zaldazo.imopei.model.PromotionFrontDto;
import com.zaldazo.imopei.model.PromotionFrontInfoDto;
import com.zaldazo.imopei.model.PromotionsExtDto;
import com.zaldazo.imopei.model.PromotionsList;

import java.util.ArrayList;
import java.util.List;

public class PromotionConverter {
    /**
     * The result's data is set only after every info entry converts. A null input, data, info list
     * or real type throws inside the try, so the caller gets a list whose data was never set.
     */
    public static PromotionsList convert(PromotionFrontDto input) {
        PromotionsList result = null;
        try {
            // This is created before anything can fail, so the catch path still returns this
            // object rather than null.
            result = new PromotionsList();
            PromotionFrontDto.DataEntity data = input.getData();
            List<PromotionFrontInfoDto> infoList = data.getInfoList();
            data.getSkuInfoMap();

            // 遍历促销信息，构建List<DataEntity>对象
            List<PromotionsExtDto.DataEntity> dataEntityLists = new ArrayList<>();
            for (PromotionFrontInfoDto promotionFrontInfoDto : infoList) {
                // One entity is added per info entry even when it has no promotion group, so the
                // output keeps the same length and order as infoList.
                PromotionsExtDto.DataEntity dataEntity = new PromotionsExtDto.DataEntity();
                dataEntity.setSkuUuid(promotionFrontInfoDto.getSkuUuid());
                promotionFrontInfoDto.getLabelList();

                PromotionFrontInfoDto.Giv giv = promotionFrontInfoDto.getGiv();
                // Without a group, the entity keeps only its SKU UUID and its cut lists stay
                // unset.
                if (giv != null) {
                    // These group-level fields are copied onto every record built from this
                    // group's levels.
                    String g_ConditionType = giv.getConditionType();
                    Boolean g_Superposition = giv.getSuperposition();
                    String g_PromotionUuid = giv.getPromotionUuid();
                    giv.getPromotionName();
                    String g_PromotionDetails = giv.getPromotionDetails();
                    String g_StartTime = giv.getStartTime();
                    String g_EndTime = giv.getEndTime();
                    List<PromotionFrontInfoDto.GivLevel> givLevel = giv.getGivLevel();
                    // A null level list throws here and is handled by the outer catch.
                    for (PromotionFrontInfoDto.GivLevel level : givLevel) {
                        String realType = level.getRealType();
                        // Real types other than the five listed keep -1 and match no case below,
                        // so that level adds nothing; for example "CUT_GIVE" maps to 1.
                        int _cutType = -1;
                        // Switching on a null String throws NullPointerException, which ends the
                        // whole conversion.
                        switch (realType) {
                            case "CUT":
                                _cutType = 0;
                                break;
                            case "CUT_GIVE":
                                _cutType = 1;
                                break;
                            case "DISCOUNT":
                                _cutType = 2;
                                break;
                            case "DISCOUNT_GIVE":
                                _cutType = 3;
                                break;
                            case "GIVE":
                                _cutType = 4;
                                break;
                        }
                        switch (_cutType) {
                            case 0:
                                // Reusing the entity's existing list lets several CUT levels in
                                // one group accumulate. For example, two levels with levels 100
                                // and 200 yield two Cut records that share the group's UUID and
                                // times but keep their own value and level.
                                List<PromotionsExtDto.DataEntity.Cut> cutList = dataEntity.getCutList() != null ? dataEntity.getCutList() : new ArrayList<>();
                                PromotionsExtDto.DataEntity.Cut cut = new PromotionsExtDto.DataEntity.Cut();
                                cut.setConditionType(g_ConditionType);
                                cut.setCutSuperposition(g_Superposition);
                                cut.setPromotionUuid(g_PromotionUuid);
                                cut.setPromotionDetails(g_PromotionDetails);
                                cut.setStartTime(g_StartTime);
                                cut.setEndTime(g_EndTime);
                                cut.setPromotionValue(level.getValue());
                                cut.setNeedEnough(level.getLevel());
                                cut.setType(realType);
                                cut.setTypeName("满减");

                                cutList.add(cut);
                                dataEntity.setCutList(cutList);
                                break;
                            case 1:
                                // This accumulates the same way as the cut list, and cut-give
                                // records also carry the level's assemblage UUID.
                                List<PromotionsExtDto.DataEntity.CutGive> cutGiveList = dataEntity.getCutGiveList() != null ? dataEntity.getCutGiveList() : new ArrayList<>();
                                PromotionsExtDto.DataEntity.CutGive cutGive = new PromotionsExtDto.DataEntity.CutGive();
                                cutGive.setConditionType(g_ConditionType);
                                cutGive.setCutSuperposition(g_Superposition);
                                cutGive.setPromotionUuid(g_PromotionUuid);
                                cutGive.setPromotionDetails(g_PromotionDetails);
                                cutGive.setStartTime(g_StartTime);
                                cutGive.setEndTime(g_EndTime);
                                cutGive.setPromotionValue(level.getValue());
                                cutGive.setNeedEnough(level.getLevel());
                                cutGive.setType(realType);
                                cutGive.setTypeName("满减");
                                cutGive.setAssemblageUuid(level.getAssemblageUuid());

                                cutGiveList.add(cutGive);
                                dataEntity.setCutGiveList(cutGiveList);
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                        }

                    }
                }

                // 将构建的对象添加到结果列表中
                dataEntityLists.add(dataEntity);
            }
            // This runs only after the loop completes, so a failure on any entry leaves the
            // converted entities out of the result.
            result.setData(dataEntityLists);
        } catch (Exception e) {
            // The exception is printed and not rethrown, and execution continues to the return
            // below.
            e.printStackTrace();
        }

        return result;
    }
}
