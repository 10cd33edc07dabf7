/*
 * Converts version-57 responses in two steps. a(a_2) runs the raw reply bytes through a helper,
 * parses the result into a body and returns it as a vo.b. b(vo.b) then flattens that body into a
 * response model holding location, candidate point, scene and place records. The generic overrides
 * only cast their arguments and forward to these typed methods, and one shared instance reached
 * through b() serves all callers because the shown methods keep no instance state.
 */
package com.autonavi.aps.protocol.aps.impl.v57.b;

import com.autonavi.aps.protocol.aps.common.d.f;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.c;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b extends com.autonavi.aps.protocol.aps.common.d.b {

    /**
     * Generic entry point; a response of any other subtype fails the cast with ClassCastException.
     */
    @Override
    public com.autonavi.aps.protocol.aps.common.d.d a(f response) {
        return a((com.autonavi.aps.protocol.aps.impl.v57.vo.b) response);
    }

    @Override
    public f a(com.autonavi.aps.protocol.aps.common.d.d aa) {
        return a((com.autonavi.aps.protocol.aps.response.model.b.a_2) aa);
    }

    /**
     * Does not throw for a bad payload: any exception while decoding or parsing is caught and
     * reported through the status, and the returned object then has no body.
     */
    public com.autonavi.aps.protocol.aps.impl.v57.vo.b a(com.autonavi.aps.protocol.aps.response.model.b.a_2 fl) {
        com.autonavi.aps.protocol.aps.impl.v57.vo.b response = new com.autonavi.aps.protocol.aps.impl.v57.vo.b();
        byte[] res = fl.c();
        try {
            //解码数据
            byte[] bodbuffer = com.autonavi.aps.protocol.aps.common.e.b.a(res, fl.a(), fl.b(), a());
            //解析body
            com.autonavi.aps.protocol.aps.common.b.a_2 reader = com.autonavi.aps.protocol.aps.common.b.a_2.a(bodbuffer, 0, bodbuffer.length);
            // The reader spans the whole decoded buffer from offset 0, and the object returned by
            // a(reader) is cast back to the body type.
            com.autonavi.aps.protocol.aps.impl.v57.a.b body = (com.autonavi.aps.protocol.aps.impl.v57.a.b) (new com.autonavi.aps.protocol.aps.impl.v57.a.b()).a(reader);
            response.a(body);
            response.a(Status.SUCCESS);
        } catch (Exception e) {
            response.a(Status.RES_DEC_ERROR);
        }
        return response;
    }

    /**
     * Holder for the shared converter; the JVM initialises it on the first call to a(), so the
     * instance is created lazily and once.
     */
    public static class a_2 {

        private static final b a = new b();

        public static b a() {
            return a;
        }

    }

    public com.autonavi.aps.protocol.aps.response.model.b.a_2 a(com.autonavi.aps.protocol.aps.impl.v57.vo.b response) {
        return null;
    }

    /**
     * Casts to the version-57 type and maps it with b(); other response types fail with
     * ClassCastException.
     */
    @Override
    public com.autonavi.aps.protocol.aps.response.model.a.a_2 a(com.autonavi.aps.protocol.aps.response.model.vo.a_2 response) {
        return b((com.autonavi.aps.protocol.aps.impl.v57.vo.b) response);
    }

    /**
     * Version and header are copied first and each body section only if present, so a null body
     * yields a model with just the version, the header and w.f().
     */
    public com.autonavi.aps.protocol.aps.response.model.a.a_2 b(com.autonavi.aps.protocol.aps.impl.v57.vo.b w) {
        com.autonavi.aps.protocol.aps.response.model.a.a_2 model = new com.autonavi.aps.protocol.aps.response.model.a.a_2();
        model.a(w.b());
        model.a(w.d());
        com.autonavi.aps.protocol.aps.impl.v57.a.b body = w.c();
        if (body != null) {
            if (body.d != null) {
                c loc = new c();
                com.autonavi.aps.protocol.aps.impl.v57.a.b.e lp = body.d;
                loc.a(lp.b);
                loc.f(lp.d);
                loc.c(lp.e);
                loc.e(lp.f);
                loc.i(lp.m);
                loc.h(lp.l);
                loc.d(lp.g);
                loc.j(lp.n);
                loc.b(lp.a);
                loc.g(lp.h);
                d twk = new d();
                twk.a(lp.i);
                loc.a(twk);

                List<com.autonavi.aps.protocol.aps.response.model.vo.fields.a_2> p13n = new ArrayList<>();
                // Each entry contributes only its c value to the new list.
                for (com.autonavi.aps.protocol.aps.impl.v57.a.b.e.a_2 v57p : body.d.j) {
                    com.autonavi.aps.protocol.aps.response.model.vo.fields.a_2 p = new com.autonavi.aps.protocol.aps.response.model.vo.fields.a_2();
                    p.a(v57p.c);
                    p13n.add(p);
                }
                loc.a(p13n);

                model.a(loc);
            }
            // Only the first entry is used and stored as an immutable one-element list; with three
            // entries, the second and third are dropped.
            if (body.c.size() > 0) {
                com.autonavi.aps.protocol.aps.impl.v57.a.b.d bd = body.c.get(0);
                com.autonavi.aps.protocol.aps.response.model.vo.fields.b loc1 = new com.autonavi.aps.protocol.aps.response.model.vo.fields.b();
                // Both integer fields are divided by one million, so a stored 39904200 becomes
                // 39.9042.
                loc1.a(bd.a / 1E6);
                loc1.b(bd.b / 1E6);
                loc1.a(bd.c);
                model.a(Collections.singletonList(loc1));
            }

            com.autonavi.aps.protocol.aps.impl.v57.a.b.c day = body.e;
            if (day != null) {
                // Each value is copied only when the helper check passes; otherwise the model's
                // field keeps its prior value.
                if (com.autonavi.aps.protocol.aps.common.e.a_2.b(day.a)) {
                    model.a(day.a);
                }
                if (com.autonavi.aps.protocol.aps.common.e.a_2.b(day.b)) {
                    model.b(day.b);
                }
            }
            com.autonavi.aps.protocol.aps.impl.v57.a.b.a_2 lef = body.f;
            if (lef != null) {
                // Narrowing casts keep only the low bits, so 300 becomes 44 as a byte and 70000
                // becomes 4464 as a short.
                model.a(Short.valueOf((short) lef.a));
                model.a(Byte.valueOf((byte) lef.c));
                model.b(Byte.valueOf((byte) lef.b));
                model.a((short) lef.f);
                if (com.autonavi.aps.protocol.aps.common.e.a_2.b(lef.h)) {
                    model.a(lef.h);
                }
            }
            com.autonavi.aps.protocol.aps.impl.v57.a.b.b_2 lhh = body.g;
            if (lhh != null) {
                String txt = lhh.b;
                if (txt != null) {
                    // Splits on a literal asterisk: "3*7*9" becomes "eab:3*ctl:7*suc:1" with extra
                    // parts dropped, while "3" or "3*" (split removes the trailing empty part) is
                    // stored unchanged.
                    String[] parts = txt.split("\\*");
                    if (parts.length >= 2) {
                        txt = "eab:" + parts[0] + "*ctl:" + parts[1] + "*suc:1";
                    }
                }
                model.c(txt);
                model.a(lhh.a);
            }
            List<com.autonavi.aps.protocol.aps.impl.v57.a.b.f> poiList = body.h;
            // A null or empty list leaves the model's list unset rather than storing an empty one.
            if (poiList != null && poiList.size() != 0) {
                List<Semantics> slist = new ArrayList<Semantics>();
                for (com.autonavi.aps.protocol.aps.impl.v57.a.b.f half : body.h) {

                    Semantics data = new Semantics();
                    // Latitude is read from b and longitude from a.
                    data.setLat(half.b);
                    data.setLon(half.a);
                    data.setScenes(half.d);
                    data.setScode(half.i);
                    data.setConfidence(half.c);

                    Semantics.Poi poi = new Semantics.Poi();
                    Semantics.Building building = new Semantics.Building();
                    Semantics.Block block = new Semantics.Block();
                    Semantics.Area area = new Semantics.Area();
                    // A part is null when its source record is null, and a floor is written only
                    // when non-zero, so 0 keeps the object's default.
                    data.setPoi(a(half.e, poi));
                    int elementFloor = half.e != null ? half.e.g : 0;
                    if (elementFloor != 0) {
                        poi.setFloor(elementFloor);
                    }
                    data.setBuilding(a(half.f, building));
                    int buildingFloor = half.f != null ? half.f.g : 0;
                    if (buildingFloor != 0) {
                        building.setFloor(buildingFloor);
                    }
                    // Block and area get no floor even though their source records carry one in g.
                    data.setBlock(a(half.g, block));
                    data.setArea(a(half.h, area));
                    slist.add(data);
                }
                model.b(slist);
            }

            byte[] gjson = body.i;
            // An empty array is not stored, so the model keeps its earlier value.
            if (gjson.length != 0) {
                model.b(gjson);
            }
        }
        // Runs whether or not a body exists.
        model.a(w.f());
        return model;
    }

    /**
     * Fills the caller's object and returns it with its concrete type; a null source gives null,
     * so the caller's setter stores null. Latitude comes from d and longitude from c.
     */
    private <T extends Semantics.BasePoi> T a(com.autonavi.aps.protocol.aps.impl.v57.a.b.f.a_2 bean, T poi) {
        if (bean == null) {
            return null;
        }
        poi.setId(bean.a);
        poi.setName(bean.b);
        poi.setLat(bean.d);
        poi.setLon(bean.c);
        poi.setCategoryIds(bean.e);
        poi.setExtConfidence(bean.f);
        return poi;
    }

    public static b b() {
        return a_2.a();
    }

}
