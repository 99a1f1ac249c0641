/*
 * Builds a graph of zzimd providers for the signal-generation component, once, in the constructor,
 * and exposes two of them through the overridden zza and zzb. Each provider is made from fields of
 * the parent zzcoc, from the module arguments, or from providers assigned earlier in the same
 * constructor, so values flow down the assignment order. Many single providers are grouped by set
 * and map builders into zzg, zzn, zzy, zzaZ, zzbe and zzbq. These groups feed zzA, zzbb, zzbf and
 * zzbr, which meet in zzbs, the provider read by zza(). The instance only reads these final fields
 * after construction.
 */
package com.google.android.gms.internal.ads;

/**
 * Wires the providers used for signal generation on top of the parent component.
 */
final class zzcpi extends com.google.android.gms.ads.nonagon.signalgeneration.zzx {
    /**
     * The parent component passed to the constructor; the constructor reads the parent's provider
     * fields straight from its argument.
     */
    private final zzcoc zzbt;
    /**
     * Each zzimd field is final and assigned once in the constructor. The assignment order below,
     * not this declaration order, decides which providers can see which.
     */
    final zzimd zza;
    final zzimd zzb;
    final zzimd zzc;
    final zzimd zzd;
    final zzimd zze;
    final zzimd zzf;
    final zzimd zzg;
    final zzimd zzh;
    final zzimd zzi;
    final zzimd zzj;
    final zzimd zzk;
    final zzimd zzl;
    final zzimd zzm;
    final zzimd zzn;
    final zzimd zzo;
    final zzimd zzp;
    final zzimd zzq;
    final zzimd zzr;
    final zzimd zzs;
    final zzimd zzt;
    final zzimd zzu;
    final zzimd zzv;
    final zzimd zzw;
    final zzimd zzx;
    final zzimd zzy;
    final zzimd zzz;
    final zzimd zzA;
    final zzimd zzB;
    final zzimd zzC;
    final zzimd zzD;
    final zzimd zzE;
    final zzimd zzF;
    final zzimd zzG;
    final zzimd zzH;
    final zzimd zzI;
    final zzimd zzJ;
    final zzimd zzK;
    final zzimd zzL;
    final zzimd zzM;
    final zzimd zzN;
    final zzimd zzO;
    final zzimd zzP;
    final zzimd zzQ;
    final zzimd zzR;
    final zzimd zzS;
    final zzimd zzT;
    final zzimd zzU;
    final zzimd zzV;
    final zzimd zzW;
    final zzimd zzX;
    final zzimd zzY;
    final zzimd zzZ;
    final zzimd zzaa;
    final zzimd zzab;
    final zzimd zzac;
    final zzimd zzad;
    final zzimd zzae;
    final zzimd zzaf;
    final zzimd zzag;
    final zzimd zzah;
    final zzimd zzai;
    final zzimd zzaj;
    final zzimd zzak;
    final zzimd zzal;
    final zzimd zzam;
    final zzimd zzan;
    final zzimd zzao;
    final zzimd zzap;
    final zzimd zzaq;
    final zzimd zzar;
    final zzimd zzas;
    final zzimd zzat;
    final zzimd zzau;
    final zzimd zzav;
    final zzimd zzaw;
    final zzimd zzax;
    final zzimd zzay;
    final zzimd zzaz;
    final zzimd zzaA;
    final zzimd zzaB;
    final zzimd zzaC;
    final zzimd zzaD;
    final zzimd zzaE;
    final zzimd zzaF;
    final zzimd zzaG;
    final zzimd zzaH;
    final zzimd zzaI;
    final zzimd zzaJ;
    final zzimd zzaK;
    final zzimd zzaL;
    final zzimd zzaM;
    final zzimd zzaN;
    final zzimd zzaO;
    final zzimd zzaP;
    final zzimd zzaQ;
    final zzimd zzaR;
    final zzimd zzaS;
    final zzimd zzaT;
    final zzimd zzaU;
    final zzimd zzaV;
    final zzimd zzaW;
    final zzimd zzaX;
    final zzimd zzaY;
    final zzimd zzaZ;
    final zzimd zzba;
    final zzimd zzbb;
    final zzimd zzbc;
    final zzimd zzbd;
    final zzimd zzbe;
    final zzimd zzbf;
    final zzimd zzbg;
    final zzimd zzbh;
    final zzimd zzbi;
    final zzimd zzbj;
    final zzimd zzbk;
    final zzimd zzbl;
    final zzimd zzbm;
    final zzimd zzbn;
    final zzimd zzbo;
    final zzimd zzbp;
    final zzimd zzbq;
    final zzimd zzbr;
    final zzimd zzbs;

    /**
     * Every assignment reads only parent fields, module arguments or fields assigned above it.
     * Moving a line above the assignment of a field it reads would pass that field while it is
     * still null.
     */
    public zzcpi(zzcoc parent, com.google.android.gms.ads.nonagon.signalgeneration.zzat signalsModule, zzcye baseModule, zzdaf appModule, zzdzf dispatchModule, zzdbg configModule, zzfhf flagHolder, zzfgj requestModule) {
        this.zzbt = parent;
        // zza is shared: zzd reads it here, and zzbg reads it near the end of the constructor.
        this.zza = zzeed.zzc(parent.zzf);
        this.zzb = zzilt.zza(new com.google.android.gms.ads.nonagon.signalgeneration.zzau(signalsModule));
        this.zzc = zzilt.zza(zzeeg.zza());
        this.zzd = zzilt.zza(zzdwq.zza(parent.zzf, this.zza, parent.zzi, this.zzb, this.zzc));
        this.zze = zzilt.zza(zzdwy.zza());
        this.zzf = zzilt.zza(zzdxa.zza());
        // The map holds exactly two entries, keyed by zzfoj.SIGNALS and zzfoj.RENDERER, matching
        // the size 2 given to zzily.zzc. An added key means raising that number.
        zzilx mapBuilder = zzily.zzc(2);
        mapBuilder.zzb(zzfoj.SIGNALS, this.zze);
        mapBuilder.zzb(zzfoj.RENDERER, this.zzf);
        this.zzg = mapBuilder.zzc();
        // zzh combines the zzd provider with the two-entry map zzg; zzi then pairs it with
        // zzfnf.zza().
        this.zzh = zzdxu.zzc(this.zzd, this.zzg);
        this.zzi = zzilt.zza(zzdxb.zza(zzfnf.zza(), this.zzh));
        this.zzj = zzdbn.zzc(configModule);
        this.zzk = zzilt.zza(zzeec.zza(this.zzj));
        this.zzl = zzilt.zza(new com.google.android.gms.ads.nonagon.signalgeneration.zzav(signalsModule));
        this.zzm = zzilt.zza(zzdym.zza(parent.zzf, parent.zzo, parent.zzaI, this.zzj, this.zzk, this.zzl, parent.zzai, parent.zzm));
        // In every zzimg.zza(a, b) call here, a equals the number of zza calls (single entries)
        // and b the number of zzb calls (collection entries) that follow before zzc(). For
        // example, this one is (2, 0) with two zza calls.
        zzimf setBuilder = zzimg.zza(2, 0);
        setBuilder.zza(zzdyi.zza());
        setBuilder.zza(zzdyk.zza());
        this.zzn = setBuilder.zzc();
        // zzo reads zzm, the two-entry set zzn and parent.zze; zzp then pairs zzo with
        // zzfnf.zza().
        this.zzo = zzilt.zza(zzdyu.zza(this.zzm, this.zzn, parent.zze));
        this.zzp = zzilt.zza(zzdyg.zza(this.zzo, zzfnf.zza()));
        this.zzq = zzilt.zza(zzdzq.zza(parent.zzaJ, parent.zzaf));
        this.zzr = zzdzo.zza(dispatchModule, this.zzq, zzfnf.zza());
        this.zzs = zzilt.zza(zzeik.zza());
        // zzt to zzw form a chain, each step wrapping the previous one, ending in zzx, the fourth
        // member of the set below.
        this.zzt = zzeib.zzc(parent.zzf);
        this.zzu = zzeif.zzc(this.zzt, parent.zzd);
        this.zzv = zzein.zzc(this.zzu, parent.zzV);
        this.zzw = zzeiv.zzc(this.zzs, this.zzv);
        this.zzx = zzilt.zza(zzehz.zza(this.zzw, zzfnf.zza()));
        // The setBuilder variable is reused. This set is (2, 2): zzi and zzr go in through zzb as
        // collections, and zzp and zzx go in through zza as single entries.
        setBuilder = zzimg.zza(2, 2);
        setBuilder.zzb(this.zzi);
        setBuilder.zza(this.zzp);
        setBuilder.zzb(this.zzr);
        setBuilder.zza(this.zzx);
        this.zzy = setBuilder.zzc();
        this.zzz = zzfos.zzc(this.zzy);
        // zzA is read later by zzH, zzbg and zzbs, so it must stay assigned before all three.
        this.zzA = zzilt.zza(zzfor.zza(zzfnf.zza(), parent.zzc, this.zzz));
        this.zzB = zzefk.zzc(parent.zzf, zzfnf.zza());
        this.zzC = zzehw.zzc(parent.zzaG);
        this.zzD = zzeho.zza(parent.zzf, zzfnf.zza(), zzcnw.zza, parent.zzaF, this.zzC, parent.zzaH, zzcnt.zza, parent.zzG);
        this.zzE = zzeel.zzc(parent.zzc, zzfnf.zza(), zzfnl.zza(), this.zzB, this.zzD);
        zzfnf.zza();
        // The cast needs zzeel.zzc to return an zzeel; otherwise construction fails with
        // ClassCastException.
        this.zzF = new com.google.android.gms.ads.nonagon.signalgeneration.zzbb((zzeel) this.zzE);
        this.zzG = zzilt.zza(zzdbi.zza(configModule, parent.zzf));
        this.zzH = zzilt.zza(zzeea.zza(this.zzA, this.zzG));
        this.zzI = zzeuc.zzc(parent.zzaL, this.zzj, parent.zzf, parent.zzU);
        // Most signal sources from here on come in pairs: a provider such as zzI, then a second
        // value that combines it with parent.zzc, such as zzJ. Only the second value goes into the
        // zzaZ set.
        this.zzJ = zzexf.zza(this.zzI, parent.zzc);
        this.zzK = zzezv.zzc(zzfnf.zza(), parent.zzf);
        this.zzL = zzexx.zza(this.zzK, parent.zzc);
        this.zzM = zzeum.zzc(zzfnf.zza(), parent.zzv, parent.zzH, parent.zzaM);
        this.zzN = zzexg.zza(this.zzM, parent.zzc);
        this.zzO = zzeyj.zzc(parent.zzf, zzfnf.zza());
        this.zzP = zzexp.zza(this.zzO, parent.zzc);
        this.zzQ = zzexz.zza(parent.zzaN, parent.zzaO, parent.zzaP);
        this.zzR = zzexk.zza(parent.zzaQ, parent.zzaR, parent.zzaP, parent.zzc);
        this.zzS = zzeyc.zza(parent.zzaS, parent.zzaT, parent.zzaP, parent.zzc);
        this.zzT = zzeye.zza(parent.zzaL, parent.zzc);
        this.zzU = zzeyf.zza(parent.zzaU, parent.zzaV, parent.zzaP, parent.zzc);
        this.zzV = zzexl.zza(parent.zzaX, parent.zzc);
        this.zzW = zzexv.zza(parent.zzaY, parent.zzaZ, parent.zzaP, parent.zzc);
        this.zzX = zzezz.zzc(zzfnf.zza(), parent.zzba);
        this.zzY = zzexy.zza(this.zzX, parent.zzc);
        this.zzZ = zzfbb.zzc(parent.zzI, zzfnf.zza(), parent.zzf);
        this.zzaa = zzeyb.zza(this.zzZ, parent.zzc);
        this.zzab = zzeyn.zza(zzfnf.zza());
        this.zzac = zzexq.zza(this.zzab, parent.zzc);
        this.zzad = zzezn.zzc(parent.zzbb);
        this.zzae = zzexw.zza(this.zzad, parent.zzc);
        this.zzaf = zzexi.zza(parent.zzbc, parent.zzbd, parent.zzaP, parent.zzc);
        this.zzag = zzfbm.zzc(zzfnf.zza(), parent.zzf);
        this.zzah = zzeyd.zza(this.zzag, parent.zzc);
        // zzai is built from a null value rather than from a module or parent field; zzevz.zzc
        // wraps it, and zzexm.zza pairs that with parent.zzc.
        this.zzai = zzilv.zzc(null);
        this.zzaj = zzevz.zzc(this.zzai);
        this.zzak = zzexm.zza(this.zzaj, parent.zzc);
        this.zzal = zzewl.zzc(zzfnf.zza(), parent.zzJ, this.zzj, this.zzl);
        this.zzam = zzexo.zza(this.zzal, parent.zzc);
        this.zzan = zzewh.zza(zzfnf.zza());
        this.zzao = zzexn.zza(this.zzan, parent.zzc);
        this.zzap = zzezg.zzc(zzfnf.zza(), parent.zzQ);
        this.zzaq = zzexu.zza(this.zzap, parent.zzc);
        this.zzar = zzeyv.zzc(zzfnf.zza(), this.zzj);
        this.zzas = zzexs.zza(this.zzar, parent.zzc);
        this.zzat = zzets.zzc(zzfnf.zza(), this.zzj, parent.zzax);
        this.zzau = zzexe.zza(this.zzat, parent.zzc);
        this.zzav = zzexd.zza(parent.zzbe, parent.zzbf, parent.zzaP);
        this.zzaw = zzfal.zzc(parent.zzf, zzfnf.zza(), this.zzj, parent.zzi);
        this.zzax = zzeya.zza(this.zzaw, parent.zzc);
        this.zzay = zzexj.zza(parent.zzbg, parent.zzbh, parent.zzaP, parent.zzc);
        this.zzaz = zzeyr.zzc(zzfnf.zza(), parent.zzf);
        // zzaA pairs zzaz with parent.zzf rather than parent.zzc, and enters the set through zzb
        // as a collection.
        this.zzaA = zzexr.zza(this.zzaz, parent.zzf);
        this.zzaB = zzext.zza(parent.zzbj, parent.zzbk, parent.zzaP, parent.zzc);
        this.zzaC = zzeuq.zzc(zzfnf.zza(), parent.zzf);
        this.zzaD = zzexh.zza(this.zzaC, parent.zzc);
        // The local factory is passed through zzilt.zza into zzaE. zzaF builds on zzaE, and zzaG
        // builds on zzaF, so the three assignments must keep this order.
        zzcyl unscopedFactory = zzcyl.zza(parent.zze, parent.zzaI, this.zzj);
        this.zzaE = zzilt.zza(unscopedFactory);
        this.zzaF = zzilt.zza(zzcyp.zza(parent.zze, this.zzaE));
        this.zzaG = zzdbl.zzc(configModule, this.zzaF);
        this.zzaH = zzilt.zza(zzflm.zza(parent.zzf, parent.zzaI));
        // zzaI takes nine inputs, including zzm from the earlier chain and zzaF, zzaG and zzaH,
        // all assigned just above.
        this.zzaI = zzevh.zza(parent.zzf, this.zzaG, parent.zzz, this.zzaF, this.zzaH, this.zzj, this.zzm, parent.zzbl, parent.zzbm);
        this.zzaJ = zzeto.zza(parent.zze, this.zzj, parent.zzbm);
        this.zzaK = zzilt.zza(new com.google.android.gms.ads.nonagon.signalgeneration.zzaw(signalsModule));
        this.zzaL = zzeuf.zza(this.zzaK);
        this.zzaM = zzdbj.zzc(configModule);
        this.zzaN = zzfah.zza(this.zzaM);
        // zzaO, like zzai, starts from a null value, which zzfbi.zza wraps into the zzaP entry.
        this.zzaO = zzilv.zzc(null);
        this.zzaP = zzfbi.zza(this.zzaO);
        this.zzaQ = zzeuu.zza(zzfnf.zza(), this.zzj, parent.zzaI);
        this.zzaR = zzilt.zza(zzedz.zza(parent.zzai, parent.zzf, this.zzj, parent.zzbm, zzfnf.zza()));
        this.zzaS = zzetx.zza(this.zzaR, zzfnf.zza(), parent.zzc);
        this.zzaT = zzilt.zza(zzeqx.zza(parent.zzv));
        this.zzaU = zzfax.zza(zzfnf.zza(), parent.zzc, this.zzl, parent.zzx, this.zzG, this.zzj, this.zzaT, parent.zzv, parent.zzB);
        this.zzaV = zzfao.zza(this.zzk);
        this.zzaW = zzeve.zza(parent.zzf, parent.zzU, parent.zzc, zzfnf.zza());
        this.zzaX = zzekw.zzc(parent.zzf);
        this.zzaY = zzfcl.zza(parent.zzV, parent.zzf, zzfnf.zza(), parent.zzc, this.zzaX, this.zzj, parent.zzi);
        // Set of all signal source providers: 39 single entries and 2 collections.
        setBuilder = zzimg.zza(39, 2);
        setBuilder.zza(this.zzJ);
        setBuilder.zza(this.zzL);
        setBuilder.zza(this.zzN);
        setBuilder.zza(this.zzP);
        setBuilder.zza(this.zzQ);
        setBuilder.zza(this.zzR);
        setBuilder.zza(this.zzS);
        setBuilder.zza(this.zzT);
        setBuilder.zza(this.zzU);
        setBuilder.zza(this.zzV);
        setBuilder.zza(this.zzW);
        setBuilder.zza(this.zzY);
        setBuilder.zza(this.zzaa);
        setBuilder.zza(this.zzac);
        setBuilder.zza(this.zzae);
        setBuilder.zza(this.zzaf);
        setBuilder.zza(this.zzah);
        setBuilder.zza(this.zzak);
        setBuilder.zza(this.zzam);
        // zzao is one of the two zzb calls counted by the second argument 2; zzaA further down is
        // the other.
        setBuilder.zzb(this.zzao);
        setBuilder.zza(this.zzaq);
        setBuilder.zza(this.zzas);
        setBuilder.zza(this.zzau);
        setBuilder.zza(this.zzav);
        setBuilder.zza(this.zzax);
        setBuilder.zza(this.zzay);
        setBuilder.zzb(this.zzaA);
        setBuilder.zza(this.zzaB);
        setBuilder.zza(this.zzaD);
        setBuilder.zza(this.zzaI);
        setBuilder.zza(this.zzaJ);
        setBuilder.zza(this.zzaL);
        setBuilder.zza(this.zzaN);
        setBuilder.zza(this.zzaP);
        setBuilder.zza(this.zzaQ);
        setBuilder.zza(this.zzaS);
        // parent.zzbo is the only set entry taken directly from the parent rather than from a
        // field of this class.
        setBuilder.zza(parent.zzbo);
        setBuilder.zza(this.zzaU);
        setBuilder.zza(this.zzaV);
        setBuilder.zza(this.zzaW);
        setBuilder.zza(this.zzaY);
        // zzaZ collects every signal source above; zzbb receives it together with zzba.
        this.zzaZ = setBuilder.zzc();
        // zzba is also what zzb() returns, so callers of zzb() and zzbb receive the same provider.
        this.zzba = zzilt.zza(zzfpd.zza(parent.zzG));
        this.zzbb = zzfbt.zzc(parent.zzf, zzfnf.zza(), this.zzaZ, this.zzba);
        this.zzbc = zzilt.zza(zzczb.zza(parent.zze, parent.zzbl, this.zzj, this.zzk));
        this.zzbd = zzilt.zza(zzcyn.zza(this.zzbc));
        // This set is (0, 1): one collection, zzbd, which rests on zzbc.
        setBuilder = zzimg.zza(0, 1);
        setBuilder.zzb(this.zzbd);
        this.zzbe = setBuilder.zzc();
        this.zzbf = zzilt.zza(zzdhq.zza(this.zzbe));
        // zzbg joins twelve inputs, among them zzA, zzH, the signal set via zzbb, and zzbf. The
        // zzbs line later casts it to zzdbc, so zzdbc.zzc must return that type.
        this.zzbg = zzdbc.zzc(this.zzA, parent.zzi, parent.zzj, this.zza, zzeww.zza(), parent.zzk, this.zzH, parent.zzV, this.zzc, this.zzbb, this.zzj, this.zzbf);
        this.zzbh = zzilt.zza(new com.google.android.gms.ads.nonagon.signalgeneration.zzs(this.zzm, parent.zzaw, this.zzk));
        zzfnf.zza();
        // zzbi wraps zzbh, which reads zzm, parent.zzaw and zzk. It is one of the five entries
        // collected into zzbq.
        this.zzbi = zzilt.zza(new com.google.android.gms.ads.nonagon.signalgeneration.zzax(this.zzbh));
        this.zzbj = zzilt.zza(zzdae.zza(parent.zzf, this.zzj, parent.zzi, parent.zzV, parent.zzH, parent.zzG, parent.zzQ));
        this.zzbk = zzilt.zza(zzdaj.zza(appModule, this.zzbj));
        this.zzbl = zzilt.zza(zzdah.zza(appModule, parent.zzS));
        this.zzbm = zzilt.zza(zzdxy.zza(this.zzm, parent.zzo));
        this.zzbn = zzilt.zza(zzdyf.zza(this.zzbm, zzfnf.zza()));
        this.zzbo = zzilt.zza(zzedl.zza(parent.zzf, parent.zzp));
        this.zzbp = zzilt.zza(zzedy.zza(this.zzbo));
        // This is a set of five single entries. zzbr is built from the resulting zzbq.
        setBuilder = zzimg.zza(5, 0);
        setBuilder.zza(this.zzbi);
        setBuilder.zza(this.zzbk);
        setBuilder.zza(this.zzbl);
        setBuilder.zza(this.zzbn);
        setBuilder.zza(this.zzbp);
        this.zzbq = setBuilder.zzc();
        this.zzbr = zzilt.zza(zzdkt.zza(this.zzbq));
        // zzbs is the root of the graph: it combines zzA, the zzbb held in zzF, the zzdbc held in
        // zzbg, and zzbr.
        this.zzbs = zzilt.zza(new com.google.android.gms.ads.nonagon.signalgeneration.zzay(this.zzA,
                (com.google.android.gms.ads.nonagon.signalgeneration.zzbb) this.zzF, (zzdbc) this.zzbg, this.zzbr));
    }

    /**
     * Returns the value of zzbs, the provider that depends, directly or indirectly, on most other
     * fields here.
     */
    @Override
    public final com.google.common.util.concurrent.m_2 zza() {
        // The value from zzbs.zzb() is cast to m_2; a different runtime type would throw
        // ClassCastException here.
        return (com.google.common.util.concurrent.m_2) this.zzbs.zzb();
    }

    /**
     * Returns the value of zzba, the same provider passed into zzbb for the signal set.
     */
    @Override
    public final zzfpj zzb() {
        // The cast to zzfpj relies on zzba's provider yielding that type.
        return (zzfpj) this.zzba.zzb();
    }
}
