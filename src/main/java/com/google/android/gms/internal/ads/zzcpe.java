/*
 * Wires a graph of value providers for one component and hands out values drawn from it. The
 * constructor takes the outer component zzbC, the parent zzbD and two modules, and creates four
 * helper objects of its own. It then builds each zzimd field from the modules, from the parent's
 * and outer component's providers, and from fields assigned earlier. Several providers are grouped
 * into sets through zzimg builders and passed on as one provider. The overriding methods read
 * values by calling zzb() on these providers, and zzh and zzn assemble larger objects from many of
 * them at once.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcpe extends zzdus {
    /**
     * Outer component; its providers feed many factories in the constructor, and zzh reads its
     * zzba, zzbA and zzp values directly.
     */
    private final zzcoc zzbC;
    /**
     * Parent component; besides feeding the constructor, zzh reads its zzac, zzas, zzd, zzx, zzdz
     * and zzcb values and calls its zzg(), and zzn reads its zzdt value.
     */
    private final zzcpg zzbD;
    /**
     * Created here rather than passed in, and given to the zzc, zzav and zzaC factories, so all
     * three receive this same instance.
     */
    private final zzczl zzbw;
    /**
     * Created here and used only as input to the zzm provider.
     */
    private final zzdvx zzbx;
    /**
     * Module passed in; the zza, zzr, zzs and zzR providers are derived from it, and zzh also
     * reads module info, config, name and options from it directly.
     */
    private final zzcxo zzby;
    /**
     * Second module; static factories such as zzdmg.zzc, zzdlw.zza and zzdlz.zzc build providers
     * from it, and zzh reads its zzb() and zza() directly.
     */
    private final zzdut zzbz;
    /**
     * Created here and given only to the zzq factory that builds zzbq.
     */
    private final zzczg zzbA;
    /**
     * Created here and given only to the factory that builds zzbp.
     */
    private final zzdbr zzbB;
    /**
     * Many of these providers are wrapped by zzilt.zza, while those made by module factories such
     * as zzcxp.zzc or zzdlw.zza are stored as returned.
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
    final zzimd zzbt;
    final zzimd zzbu;
    final zzimd zzbv;

    /**
     * Assigns every field in dependency order: each provider is created after the fields its
     * factory takes, so moving an assignment above one it reads would pass that factory a null.
     */
    public zzcpe(zzcoc zzbC, zzcpg zzbD, zzcxo zzby, zzdut zzbz) {
        this.zzbC = zzbC;
        this.zzbD = zzbD;
        this.zzbw = new zzczl();
        this.zzbx = new zzdvx();
        this.zzby = zzby;
        this.zzbz = zzbz;
        this.zzbA = new zzczg();
        this.zzbB = new zzdbr();
        // Built first because a large share of the later factories take it, starting with zzb on
        // the next line.
        this.zza = zzcxp.zzc(zzby);
        this.zzb = zzilt.zza(zzdav.zza(zzbD.zzac, this.zza, zzbC.zzbu));
        this.zzc = zzilt.zza(zzdab.zza(this.zzbw, this.zzb));
        this.zzd = zzilt.zza(zzctq.zza(zzbC.zzbv));
        this.zze = zzilt.zza(zzctw.zza(this.zza));
        this.zzf = zzilt.zza(zzctp.zza(zzbC.zzi, this.zze, zzbD.zzb));
        this.zzg = zzilt.zza(zzcti.zza(zzbC.zzf, this.zzf));
        this.zzh = zzilt.zza(zzctn.zza(this.zzf, this.zzd, zzfnb.zza()));
        this.zzi = zzilt.zza(zzctm.zza(this.zzd, this.zzg, zzbC.zza, this.zzh, zzbC.zze));
        this.zzj = zzilt.zza(zzctr.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzk = zzdmg.zzc(zzbz);
        this.zzl = zzdvw.zzc(this.zzk);
        this.zzm = zzdvy.zza(this.zzbx, this.zzl);
        // Each zzimg.zza pair here equals the number of zza and zzb calls that follow. For
        // example, (2, 3) means two zza calls (zzc, zzm) and three zzb calls (zzcM, zzcN, zzj), so
        // adding a contribution means changing the matching count.
        zzimf setBuilder = zzimg.zza(2, 3);
        setBuilder.zzb(zzbD.zzcM);
        setBuilder.zzb(zzbD.zzcN);
        setBuilder.zza(this.zzc);
        setBuilder.zzb(this.zzj);
        setBuilder.zza(this.zzm);
        this.zzn = setBuilder.zzc();
        // zzo backs zza() and the listener group in zzh, and zzbb is later built on it as well.
        this.zzo = zzilt.zza(zzdcw.zza(this.zzn));
        this.zzp = zzilt.zza(zzdgp.zza());
        this.zzq = zzilt.zza(zzczn.zza(this.zzp, zzbC.zza));
        this.zzr = zzcxs.zzc(zzby);
        this.zzs = zzcxr.zzc(zzby);
        this.zzt = zzilt.zza(zzeku.zza(zzbC.zzf));
        this.zzu = zzilt.zza(zzdvu.zza());
        this.zzv = zzilt.zza(zzcsp.zza(zzbC.zzf, zzbC.zzV, this.zzt, this.zzu, zzfnf.zza(), zzbC.zzbr, zzbC.zzc));
        this.zzw = zzilt.zza(zzfkr.zza(zzbC.zzan, zzbC.zzam, this.zza, this.zzs, this.zzv, zzbD.zzc));
        this.zzx = zzdmf.zza(zzbz);
        this.zzy = zzilt.zza(zzczu.zza(this.zzp, zzbC.zza));
        // The builder variable is reassigned from zzimg.zza before each new set, after the
        // previous set has been finished by zzc().
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(zzbD.zzcU);
        setBuilder.zza(this.zzy);
        this.zzz = setBuilder.zzc();
        this.zzA = zzilt.zza(zzdem.zza(this.zzz, this.zza, this.zzr));
        this.zzB = zzilt.zza(zzdat.zza(this.zzr));
        // zzC's factory takes eighteen providers. Seven later providers (zzD, zzK, zzT, zzai,
        // zzan, zzaw, zzaS) are built from it, each by a factory that also takes zzfnf.zza().
        this.zzC = zzilt.zza(zzctb.zza(zzbC.zzf, zzfnf.zza(), zzbC.zza, zzbC.zzc, this.zzr, this.zza, zzbD.zzcc, this.zzw, this.zzx, this.zzk, zzbC.zzai, zzbD.zzcm, zzbC.zzbs, zzbD.zzc, zzbD.zzcT, this.zzA, this.zzB, zzbD.zzbB));
        this.zzD = zzcys.zza(this.zzC, zzfnf.zza());
        this.zzE = zzilt.zza(zzcsr.zza(this.zza, zzbC.zzaI));
        this.zzF = zzdak.zza(this.zzE, zzfnf.zza());
        // zzG is shared by five later providers (zzH, zzS, zzae, zzaN, zzaY), each paired with
        // zzfnf.zza().
        this.zzG = zzilt.zza(zzdxw.zza(zzbC.zzf, zzbC.zzbq, zzbC.zzp, this.zzr, this.zza, zzbC.zzak, zzbD.zzb));
        this.zzH = zzilt.zza(zzczz.zza(this.zzG, zzfnf.zza()));
        this.zzI = zzilt.zza(zzczq.zza(this.zzp, zzbC.zza));
        this.zzJ = zzcxv.zza(this.zzA, zzfnf.zza());
        this.zzK = zzcyu.zza(this.zzC, zzfnf.zza());
        this.zzL = zzilt.zza(zzcto.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzM = zzilt.zza(zzekr.zza(zzbC.zzf, zzbC.zzi, this.zza, this.zzk, zzbC.zzp));
        this.zzN = zzilt.zza(zzdmv.zza(zzbC.zzf, this.zzk, this.zza, zzbC.zzi, this.zzM));
        this.zzO = zzdls.zza(zzbz, this.zzN);
        // Seven zza calls (zzcV, zzcW, zzH, zzI, zzJ, zzK, zzO) and three zzb calls (zzcX, zzcY,
        // zzL) follow, matching (7, 3).
        setBuilder = zzimg.zza(7, 3);
        setBuilder.zza(zzbD.zzcV);
        setBuilder.zza(zzbD.zzcW);
        setBuilder.zzb(zzbD.zzcX);
        setBuilder.zzb(zzbD.zzcY);
        setBuilder.zza(this.zzH);
        setBuilder.zza(this.zzI);
        setBuilder.zza(this.zzJ);
        setBuilder.zza(this.zzK);
        setBuilder.zzb(this.zzL);
        setBuilder.zza(this.zzO);
        this.zzP = setBuilder.zzc();
        // zzQ is read by zzd() and zzn and is also one of the inputs of zzW and zzbv.
        this.zzQ = zzilt.zza(zzdcp.zza(this.zzP));
        this.zzR = zzcxq.zzc(zzby);
        this.zzS = zzilt.zza(zzczv.zza(this.zzG, zzfnf.zza()));
        this.zzT = zzcyw.zza(this.zzC, zzfnf.zza());
        setBuilder = zzimg.zza(2, 1);
        setBuilder.zzb(zzbD.zzcZ);
        setBuilder.zza(this.zzS);
        setBuilder.zza(this.zzT);
        this.zzU = setBuilder.zzc();
        this.zzV = zzilt.zza(zzdeq.zza(this.zzU));
        // zzW is shared by zzX, zzaO, zzaT and zzbm, and zzh reads it for the first of its three
        // handlers.
        this.zzW = zzilt.zza(zzdaq.zza(this.zzQ, this.zza, zzbC.zzc, zzfnf.zza(), this.zzR, this.zzV));
        this.zzX = zzdlw.zza(zzbz, this.zzW);
        this.zzY = zzdlz.zzc(zzbz, zzbC.zzf, zzbD.zza);
        this.zzZ = zzdln.zzc(zzbz);
        this.zzaa = zzilt.zza(zzdmz.zza(this.zzY, zzbC.zzf, zzbC.zzI, this.zzZ, zzbD.zzj, this.zza));
        this.zzab = zzdmb.zza(zzbz, this.zzaa, zzfnf.zza());
        // Six zza and three zzb contributions follow. The finished set backs zzad, which zzb() and
        // zzn read and which zzaB, zzbh, zzbu and zzbv are built on.
        setBuilder = zzimg.zza(6, 3);
        setBuilder.zza(zzbD.zzcO);
        setBuilder.zzb(zzbD.zzcP);
        setBuilder.zzb(zzbD.zzcQ);
        setBuilder.zza(zzbD.zzcS);
        setBuilder.zza(this.zzq);
        setBuilder.zza(this.zzD);
        setBuilder.zza(this.zzF);
        setBuilder.zzb(this.zzX);
        setBuilder.zza(this.zzab);
        this.zzac = setBuilder.zzc();
        this.zzad = zzilt.zza(zzdde.zza(this.zzac));
        this.zzae = zzilt.zza(zzczy.zza(this.zzG, zzfnf.zza()));
        this.zzaf = zzilt.zza(zzczm.zza(this.zzp, zzbC.zza));
        this.zzag = zzilt.zza(zzcyz.zza(zzbC.zzbl, zzbD.zza));
        this.zzah = zzilt.zza(zzczw.zza(this.zzag, zzfnf.zza()));
        this.zzai = zzcyr.zza(this.zzC, zzfnf.zza());
        this.zzaj = zzilt.zza(zzdlc.zza(zzbC.zzaE, this.zzs));
        this.zzak = zzdlq.zza(zzbz, this.zzaj);
        // Also (6, 3): six zza calls (zzda, zzdb, zzae, zzaf, zzai, zzak) and three zzb calls
        // (zzdc, zzdd, zzah); the set backs zzam.
        setBuilder = zzimg.zza(6, 3);
        setBuilder.zza(zzbD.zzda);
        setBuilder.zza(zzbD.zzdb);
        setBuilder.zzb(zzbD.zzdc);
        setBuilder.zzb(zzbD.zzdd);
        setBuilder.zza(this.zzae);
        setBuilder.zza(this.zzaf);
        setBuilder.zzb(this.zzah);
        setBuilder.zza(this.zzai);
        setBuilder.zza(this.zzak);
        this.zzal = setBuilder.zzc();
        this.zzam = zzilt.zza(zzdbv.zza(this.zzal));
        this.zzan = zzcyx.zza(this.zzC, zzfnf.zza());
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(zzbD.zzde);
        setBuilder.zza(this.zzan);
        this.zzao = setBuilder.zzc();
        this.zzap = zzilt.zza(zzdjt.zza(this.zzao));
        this.zzaq = zzilt.zza(zzdki.zza(this.zza, zzbC.zzan));
        this.zzar = zzcyq.zza(this.zzaq, zzfnf.zza());
        // This set is built but its result is not kept.
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(zzbD.zzdf);
        setBuilder.zza(this.zzar);
        setBuilder.zzc();
        this.zzas = zzilt.zza(zzdaa.zza(this.zzp, zzbC.zza));
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(zzbD.zzdg);
        setBuilder.zza(this.zzas);
        this.zzat = setBuilder.zzc();
        this.zzau = zzilt.zza(zzdkc.zza(this.zzat));
        this.zzav = zzilt.zza(zzdac.zza(this.zzbw, this.zzb));
        this.zzaw = zzcyv.zza(this.zzC, zzfnf.zza());
        this.zzax = zzdlt.zza(zzbz, this.zzN);
        this.zzay = zzdlp.zza(zzbz, zzbD.zzac, zzbC.zzi, this.zza, zzbD.zza);
        // The largest set: nine zza and four zzb contributions. It backs zzaA, which zzh, zzn and
        // zzbv use.
        setBuilder = zzimg.zza(9, 4);
        setBuilder.zza(zzbD.zzdh);
        setBuilder.zzb(zzbD.zzdi);
        setBuilder.zza(zzbD.zzdj);
        setBuilder.zza(zzbD.zzdk);
        setBuilder.zzb(zzbD.zzdl);
        setBuilder.zzb(zzbD.zzdm);
        setBuilder.zzb(zzbD.zzdn);
        setBuilder.zza(zzbD.zzdo);
        setBuilder.zza(zzbD.zzdp);
        setBuilder.zza(this.zzav);
        setBuilder.zza(this.zzaw);
        setBuilder.zza(this.zzax);
        setBuilder.zza(this.zzay);
        this.zzaz = setBuilder.zzc();
        this.zzaA = zzilt.zza(zzddj.zza(this.zzaz));
        // zzaB is derived from zzad, so zzad must already be assigned. It feeds zzaC and is also
        // read directly in zzh's final call.
        this.zzaB = zzilt.zza(zzcxu.zza(this.zzad));
        this.zzaC = zzczt.zza(this.zzbw, this.zzaB);
        this.zzaD = zzilt.zza(zzczs.zza(this.zzp, zzbC.zza));
        this.zzaE = zzilt.zza(zzctt.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzaF = zzdlu.zza(zzbz, this.zzN);
        this.zzaG = zzdlr.zza(zzbz, this.zzaj);
        this.zzaH = zzilt.zza(zzday.zza(this.zzr, this.zza, zzbC.zze, zzbC.zzp, zzbC.zzc));
        this.zzaI = zzdly.zza(zzbz, this.zzaH);
        // Five zza calls (zzaC, zzaD, zzaF, zzaG, zzaI) and two zzb calls (zzdu, zzaE) follow; the
        // set backs zzaK.
        setBuilder = zzimg.zza(5, 2);
        setBuilder.zzb(zzbD.zzdu);
        setBuilder.zza(this.zzaC);
        setBuilder.zza(this.zzaD);
        setBuilder.zzb(this.zzaE);
        setBuilder.zza(this.zzaF);
        setBuilder.zza(this.zzaG);
        setBuilder.zza(this.zzaI);
        this.zzaJ = setBuilder.zzc();
        this.zzaK = zzilt.zza(zzdei.zza(this.zzaJ));
        // (0, 1): the set holds only the parent's zzdv, added through zzb.
        setBuilder = zzimg.zza(0, 1);
        setBuilder.zzb(zzbD.zzdv);
        this.zzaL = setBuilder.zzc();
        this.zzaM = zzilt.zza(zzdla.zza(this.zzaL));
        this.zzaN = zzilt.zza(zzczx.zza(this.zzG, zzfnf.zza()));
        this.zzaO = zzdlo.zza(zzbz, this.zzW);
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zza(this.zzaN);
        setBuilder.zzb(this.zzaO);
        this.zzaP = setBuilder.zzc();
        this.zzaQ = zzilt.zza(zzdgx.zza(this.zzaP));
        this.zzaR = zzilt.zza(zzczp.zza(this.zzp, zzbC.zza));
        this.zzaS = zzcyt.zza(this.zzC, zzfnf.zza());
        this.zzaT = zzdlj.zza(zzbz, this.zzW);
        this.zzaU = zzilt.zza(zzfow.zza(zzbC.zzf, zzbD.zzc));
        this.zzaV = zzdlk.zza(zzbz, this.zzaU);
        setBuilder = zzimg.zza(3, 2);
        setBuilder.zzb(zzbD.zzdw);
        setBuilder.zza(this.zzaR);
        setBuilder.zza(this.zzaS);
        setBuilder.zzb(this.zzaT);
        setBuilder.zza(this.zzaV);
        this.zzaW = setBuilder.zzc();
        // zzaX is stored without the zzilt.zza wrapping and reaches callers only through zzba,
        // which combines it with zzaZ.
        this.zzaX = zzdck.zzc(this.zzaW);
        this.zzaY = zzilt.zza(zzczo.zza(this.zzG, zzfnf.zza()));
        // (1, 0): a single zza contribution, zzaY.
        setBuilder = zzimg.zza(1, 0);
        setBuilder.zza(this.zzaY);
        this.zzaZ = setBuilder.zzc();
        this.zzba = zzilt.zza(zzdcl.zza(this.zzaX, this.zzaZ, zzfnf.zza(), zzbC.zzc));
        this.zzbb = zzilt.zza(zzdmx.zza(this.zzo));
        this.zzbc = zzdmd.zza(this.zzbb);
        this.zzbd = zzdlm.zza(zzbz, this.zzaU);
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(this.zzbc);
        setBuilder.zza(this.zzbd);
        this.zzbe = setBuilder.zzc();
        this.zzbf = zzilt.zza(zzdjq.zza(this.zzbe));
        // zzbg depends on both the zzaK set and the zzbf set, so it comes after both; zzj()
        // returns its value.
        this.zzbg = zzilt.zza(zzdmj.zza(this.zzaK, this.zzbf));
        this.zzbh = zzilt.zza(zzdup.zza(this.zzad, this.zza));
        this.zzbi = zzdlv.zza(zzbz, this.zzbh);
        setBuilder = zzimg.zza(1, 0);
        setBuilder.zza(this.zzbi);
        this.zzbj = setBuilder.zzc();
        this.zzbk = zzilt.zza(zzdkn.zza(this.zzbj));
        this.zzbl = zzilt.zza(zzcts.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzbm = zzdlx.zza(zzbz, this.zzW);
        // (0, 3): all three contributions, zzdA, zzbl and zzbm, go through zzb.
        setBuilder = zzimg.zza(0, 3);
        setBuilder.zzb(zzbD.zzdA);
        setBuilder.zzb(this.zzbl);
        setBuilder.zzb(this.zzbm);
        this.zzbn = setBuilder.zzc();
        this.zzbo = zzilt.zza(zzdjy.zza(zzbD.zzac, this.zzbn, this.zza));
        // zzbp is built before zzbq because zzbq's factory takes it; zzbu takes both.
        this.zzbp = zzilt.zza(zzdbs.zza(this.zzbB, zzbD.zzac, zzbC.zzi, this.zza, zzbC.zzbw));
        this.zzbq = zzilt.zza(zzczh.zza(this.zzbA, zzbD.zzac, this.zzbp));
        this.zzbr = zzdme.zza(zzbz, zzbC.zza);
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(zzbD.zzdB);
        setBuilder.zza(this.zzbr);
        this.zzbs = setBuilder.zzc();
        this.zzbt = zzilt.zza(zzdgs.zza(this.zzbs));
        // zzbu takes twenty-one providers drawn from across the graph, so only zzbv is assigned
        // after it; zzl() returns its value.
        this.zzbu = zzilt.zza(zzdvo.zza(this.zzam, this.zzad, zzbD.zzdz, this.zzaK, zzbD.zzdt, zzbC.zza, this.zzbo, this.zzi, this.zzbq, this.zzbp, zzbC.zzai, this.zzbt, zzbC.zzak, zzbC.zzan, zzbC.zzp, this.zzau, this.zzv, this.zzu, zzbC.zzba, this.zzaH, this.zzB));
        // Takes eleven providers in exactly the order in which zzn passes their values to the
        // zzepu constructor.
        this.zzbv = zzilt.zza(zzepb.zza(this.zzam, this.zzau, this.zzQ, this.zzad, this.zzaA, this.zzba, zzbD.zzdt, this.zzaM, this.zzaK, this.zzbk, this.zzaQ));
    }

    @Override
    public final zzdcv zza() {
        // zzh reads the same zzo provider for its listener group.
        return (zzdcv) this.zzo.zzb();
    }

    @Override
    public final zzddd zzb() {
        // zzn reads the same zzad provider as its fourth argument.
        return (zzddd) this.zzad.zzb();
    }

    @Override
    public final zzdbu zzc() {
        return (zzdbu) this.zzam.zzb();
    }

    @Override
    public final zzdco zzd() {
        // zzn reads the same zzQ provider as its third argument.
        return (zzdco) this.zzQ.zzb();
    }

    @Override
    public final zzdkf zze() {
        throw null;
    }

    @Override
    public final zzeqb zzf() {
        throw null;
    }

    @Override
    public final zzepv zzg() {
        throw null;
    }

    /**
     * Assembles a zzdur in three stages. It first builds a zzcwx from module data, listener groups
     * and tracker values, then a zzdjh from three handlers made with zzbz, and finally combines
     * both with further provider values in zzduu.zza. Module data is read from zzby directly
     * rather than through the zza, zzr and zzs providers.
     */
    @Override
    public final zzdur zzh() {
        zzcxo module = this.zzby;
        zzfjv moduleInfo = zzcxs.zzd(module);
        // zzcxp.zzd is applied to the module three times in this method: here, for configCopy, and
        // as an argument of zzduu.zza.
        zzfjk moduleConfig = zzcxp.zzd(module);
        zzdcv listenerGroup = (zzdcv) this.zzo.zzb();
        zzddi otherListenerGroup = (zzddi) this.zzaA.zzb();
        zzcpg parent = this.zzbD;
        // parent.zzg() is called twice here, once for builderOutput and again for graph below.
        zzfgy builderOutput = parent.zzg().zzo();
        zzfjk configCopy = zzcxp.zzd(module);
        String moduleName = module.zzd();
        zzelc handler = (zzelc) parent.zzas.zzb();
        zzfjn moduleOptions = module.zzc();
        String settingValue = (String) parent.zzd.zzb();
        zzdbp details = new zzdbp(configCopy, moduleName, handler, moduleOptions, settingValue);
        zzdgn monitor = (zzdgn) this.zzp.zzb();
        zzdhw graph = parent.zzg();
        // Capacity 2 matches the two entries added next: the zzdij.zzc entry through zzh and the
        // zzebl.zzc entry through zzf.
        zzgvv listBuilder = zzgvw.zzs(2);
        listBuilder.zzh(zzdij.zzc(graph));
        listBuilder.zzf(zzebl.zzc((zzebk) parent.zzx.zzb(), zzfnf.zzc()));
        zzddm listenerList = zzddn.zzd(listBuilder.zzi());
        zzdjs tracker = (zzdjs) this.zzap.zzb();
        zzdas status = (zzdas) this.zzB.zzb();
        zzdzt signals = (zzdzt) this.zzbC.zzba.zzb();
        // Eleven values are gathered here; the resulting adComponents becomes the first argument
        // of the final zzduu.zza call.
        zzcwx adComponents = new zzcwx(moduleInfo, moduleConfig, listenerGroup, otherListenerGroup, builderOutput, details, monitor, listenerList, tracker, status, signals);
        Context context = (Context) parent.zzac.zzb();
        zzdli adModule = this.zzbz;
        zzcjz hostValue = adModule.zzb();
        zzdmt moduleView = adModule.zza();
        // Capacity 3 matches the three handlers, built from the zzW, zzaa and zzaU values, each
        // paired with adModule.
        zzgvv handlerBuilder = zzgvw.zzs(3);
        handlerBuilder.zzh(zzdmc.zza(adModule, (zzdap) this.zzW.zzb()));
        handlerBuilder.zzf(zzdma.zza(adModule, (zzdmy) this.zzaa.zzb()));
        handlerBuilder.zzf(zzdll.zza(adModule, (zzfov) this.zzaU.zzb()));
        // zzduu.zza receives twelve arguments. zzba, zzaB and parent.zzdz are read here as values
        // as well as being used inside the provider graph.
        return zzduu.zza(adComponents, context, hostValue, moduleView, new zzdjh(handlerBuilder.zzi()), (zzdcj) this.zzba.zzb(), (zzddq) parent.zzdz.zzb(), (zzcxt) this.zzaB.zzb(), zzcxp.zzd(module), (zzfwr) this.zzbC.zzbA.zzb(), (zzfjx) parent.zzcb.zzb(), (zzdyq) this.zzbC.zzp.zzb());
    }

    @Override
    public final zzdeh zzi() {
        // zzaK backs the five-plus-two set built from zzaC through zzaI; zzn and zzbu also use it.
        return (zzdeh) this.zzaK.zzb();
    }

    @Override
    public final zzdmi zzj() {
        return (zzdmi) this.zzbg.zzb();
    }

    @Override
    public final zzdkm zzk() {
        // zzbk wraps a set holding only zzbi, which comes from zzbh and thus from zzad.
        return (zzdkm) this.zzbk.zzb();
    }

    @Override
    public final zzdvm zzl() {
        return (zzdvm) this.zzbu.zzb();
    }

    @Override
    public final zzepa zzm() {
        return (zzepa) this.zzbv.zzb();
    }

    /**
     * Builds a new zzepu on each call from eleven provider values. These are the same providers,
     * in the same order, that zzbv's factory receives, read here as values instead.
     */
    @Override
    public final zzepu zzn() {
        return new zzepu((zzdbu) this.zzam.zzb(), (zzdkb) this.zzau.zzb(), (zzdco) this.zzQ.zzb(), (zzddd) this.zzad.zzb(), (zzddi) this.zzaA.zzb(), (zzdcj) this.zzba.zzb(), (zzdha) this.zzbD.zzdt.zzb(), (zzdkz) this.zzaM.zzb(), (zzdeh) this.zzaK.zzb(), (zzdkm) this.zzbk.zzb(), (zzdgw) this.zzaQ.zzb());
    }

    @Override
    public final zzekq zzo() {
        // zzM also feeds zzN, whose provider in turn backs zzO, zzax and zzaF.
        return (zzekq) this.zzM.zzb();
    }
}
